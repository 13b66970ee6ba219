package com.qy.vnc.modle;

/**
 * An entry of the approver grid that ShenPiOnItemClickLister appends or removes; the grid only
 * holds the entries, so no field is read.
 */
public class ApprovalSelectInfo {
}
