/*
 * Models a reply whose data holds a task id and an int status. The status is primitive, so an
 * absent value reads 0, while taskId stays null until set.
 */
package com.example.laborservice.bean;

public class TaskStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;
        private String taskId;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }
}
