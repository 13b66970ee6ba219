package com.qy.vnc.modle;

/**
 * 通用审批的选项树 (nodes and their items); MyApplication only keeps lists of its nested types.
 */
public class UniversalInfo {

    /**
     * These nested types carry no fields. They serve only as element types of lists.
     */
    public static class DATABean {

        public static class CHILDBeanX {
        }

        public static class ITEMSBean {
        }
    }
}
