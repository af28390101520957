/*
 * A mutable holder for a task name plus two int values, imgId and integral, filled either through
 * the three-argument constructor or through the setters; toString prints all three in one
 * bracketed line.
 */
package io.dcloud.HBuilder.jutao.bean;

/**
 *@类说明：绑定任务 实体类
 * 
 */
public class BindTask {
    
    private String taskName;
    
    private int imgId;
    
    private int integral;
    
    
    /**
     * Leaves taskName null and both ints at zero until the setters run.
     */
    public BindTask() {
        super();
    }

    public BindTask(String taskName, int imgId, int integral) {
        super();
        this.taskName = taskName;
        this.imgId = imgId;
        this.integral = integral;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    @Override
    public String toString() {
        return "BindTask [taskName=" + taskName + ", imgId=" + imgId + ", integral=" + integral + "]";
    }
    
}
