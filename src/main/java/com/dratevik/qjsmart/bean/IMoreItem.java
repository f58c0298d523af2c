/*
 * Item kinds GROUP=1, CHILD=2 and OTHER=3; implementers return one from getItemType.
 */
package com.dratevik.qjsmart.bean;

public interface IMoreItem {
    int GROUP = 1;
    int CHILD = GROUP + 1;
    int OTHER = CHILD + 1;

    int getItemType();
}
