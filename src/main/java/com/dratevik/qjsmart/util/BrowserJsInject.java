package com.dratevik.qjsmart.util;

/**
 * Script for the video page: its full-screen button and its video elements' full-screen requests
 * call window.local_obj.playing() instead, so the app toggles full screen itself.
 */
public final class BrowserJsInject {

    private BrowserJsInject() {
    }

    /** @param url the page the script is run in; only http(s) pages are hooked. */
    public static String fullScreenByJs(String url) {
        if (url == null || !url.startsWith("http")) return "javascript:void(0)";
        return "javascript:(function(){"
                + "if(!window.local_obj)return;"
                + "var toggle=function(e){if(e){e.preventDefault();e.stopPropagation();}window.local_obj.playing();};"
                + "var btns=document.querySelectorAll('[class*=\"fullscreen\"],[class*=\"full-screen\"],[class*=\"fullScreen\"]');"
                + "for(var i=0;i<btns.length;i++){if(!btns[i].__qjFull){btns[i].__qjFull=true;"
                + "btns[i].addEventListener('click',toggle,true);}}"
                + "var videos=document.getElementsByTagName('video');"
                + "for(var j=0;j<videos.length;j++){var v=videos[j];"
                + "v.webkitEnterFullscreen=v.webkitRequestFullscreen=v.requestFullscreen=function(){toggle();};"
                + "v.addEventListener('dblclick',toggle,true);}"
                + "})()";
    }
}
