package com.IxneDor.surahmuzammil.models;

/**
 * One reciter row of Listen's dialog: the reciter's name and whether the recitation loops.
 */
public class DialogModel {
    private String name;
    private boolean loop;

    public DialogModel(String name, boolean loop) {
        this.name = name;
        this.loop = loop;
    }

    public String getName() {
        return name;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
