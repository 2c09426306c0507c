/*
 * Holds a single data object with codeKey and imgBase64, both plain strings that start null.
 */
package com.example.laborservice.bean;

public class ImgCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String codeKey;
        /**
         * imgBase64 is kept as the raw text it was given, and nothing here decodes it.
         */
        private String imgBase64;

        public String getCodeKey() {
            return codeKey;
        }

        public void setCodeKey(String codeKey) {
            this.codeKey = codeKey;
        }

        public String getImgBase64() {
            return imgBase64;
        }

        public void setImgBase64(String imgBase64) {
            this.imgBase64 = imgBase64;
        }
    }
}
