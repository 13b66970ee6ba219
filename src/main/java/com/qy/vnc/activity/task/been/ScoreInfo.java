package com.qy.vnc.activity.task.been;

/**
 * 任务分值: a person's share of a task (ratio in percent, type leader or assist) and the score it gives.
 */
public class ScoreInfo {
    /**
     * All values are Strings, so ratio and score must be parsed before arithmetic. Unlike the
     * response beans, this one has setters, so it can also be built in code.
     */
    private String user_id;
    private String name;
    private String type;
    private String ratio;
    private String score;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setType(String type) {
        this.type = type;
    }
}
