package com.dratevik.qjsmart.bean;

/**
 * A document category; Level 1 is a group row, Level 2 a child row.
 */
public class DocType implements IMoreItem {

    private String TypeName;
    private String Path;
    private int Level;

    @Override
    public int getItemType() {
        if (Level == 1) {
            return GROUP;
        }
        return Level == 2 ? CHILD : OTHER;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getPath() {
        return Path;
    }
}
