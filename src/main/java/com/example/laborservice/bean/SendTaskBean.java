/*
 * Carries the six string fields of a task to be sent: user and work ids, area, content, image and
 * phone. Unlike the reply beans it has no data wrapper, so the fields sit at the top level; each
 * starts null until its setter runs, and no setter checks or trims its value.
 */
package com.example.laborservice.bean;

public class SendTaskBean {
    private String userId;
    private String workId;
    private String area;
    private String content;
    private String img;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
