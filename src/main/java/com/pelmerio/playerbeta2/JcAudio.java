/*
 * Holds an immutable title and path for one track; createFromURL is the only way to build one and
 * keeps the URL unchanged as the path.
 */
package com.pelmerio.playerbeta2;

public class JcAudio {

    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
