package com.prirolia.bean;

import java.io.Serializable;

/**
 * @ClassName: VoiceBean
 * @Description: 语音对话: one line of the voice-assistant chat; type 1 is the assistant, 2 the user.
 */
public class VoiceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type; // 类型
    private String content; // 内容

    public VoiceBean() {
    }

    public VoiceBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "VoiceBean{" + "type=" + type
                + ", content='" + content + '\'' + '}';
    }
}
