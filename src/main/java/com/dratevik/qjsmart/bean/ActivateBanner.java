package com.dratevik.qjsmart.bean;

/**
 * One event advertisement slide; only named as the type of the unused advertisement request.
 */
public class ActivateBanner {
}
