/*
 * Gathers the values of one task in nine String fields with getters and setters. Each starts null,
 * and nothing here checks or combines them.
 */
package com.example.laborservice.bean;

public class CommitTaskBean {
    private String id;
    private String userId;
    /**
     * workId and workName are set separately, so nothing here keeps them consistent.
     */
    private String workId;
    private String workName;
    private String name;
    /**
     * number is text, not an int, so no numeric range or format is enforced here.
     */
    private String number;
    private String content;
    private String area;
    /**
     * img is a single String, not a list.
     */
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
