package com.qy.vnc.modle;

import java.util.List;

/**
 * 部门列表 (旧接口 getGroup): DATA holds code/name pairs.
 */
public class TaskDepInfo {

    public List<DATABean> DATA;

    public static class DATABean {
        /**
         * CODENO is the code and CODENAME its display name, named as the response keys.
         */
        public String CODENO;
        public String CODENAME;
    }
}
