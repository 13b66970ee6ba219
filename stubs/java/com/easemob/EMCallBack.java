/*
 * Stand-in for the Easemob chat SDK callback type (com.easemob.EMCallBack), which no registry serves.
 * The app only names it as a parameter type of MyApplication.logout; no member is called.
 */
package com.easemob;

/**
 * Empty here; the real callback declares onSuccess, onError and onProgress.
 */
public interface EMCallBack {
}
