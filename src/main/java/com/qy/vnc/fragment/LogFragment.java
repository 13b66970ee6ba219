package com.qy.vnc.fragment;

import com.qy.vnc.activity.log.FragmentLog;

/**
 * 日志列表 of every type, laid over the notice page by NoticeFragment; the paged list itself is
 * FragmentLog's, which reads its type from the arguments (empty = no type filter).
 */
public class LogFragment extends FragmentLog {

    /**
     * An empty type means every log type. The arguments are set in the constructor so they survive
     * fragment recreation.
     */
    public LogFragment() {
        setArguments(FragmentLog.newInstance("").getArguments());
    }
}
