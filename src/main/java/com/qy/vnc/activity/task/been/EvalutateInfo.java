/*
 * Read-only id and display name of one evaluation level.
 */
package com.qy.vnc.activity.task.been;

/**
 * 任务评价等级 (system-codes?type=oa_task_evaluate).
 */
public class EvalutateInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
