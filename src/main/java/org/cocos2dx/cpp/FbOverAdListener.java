package org.cocos2dx.cpp;

/**
 * Logs each event of the over ad under "Demotag".
 */
public class FbOverAdListener extends FbStartAdListener {

    public FbOverAdListener() {
        super("fb:over");
    }
}
