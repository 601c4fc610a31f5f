package com.amazon.gallery.framework.kindle.cms;

import android.content.Context;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

/**
 * Puts the app's albums into the launcher's content store. A subclass builds and links the CMS
 * client, its database, image store and tracker in init(); start() does that off the main thread
 * and then brings the launcher's carousel and favorites up to date.
 */
public abstract class KindleCMSClient {
    protected final Context context;
    protected CMSClient cmsClient;
    protected CMSConnectionCallBack cmsConnectionCallback;
    protected boolean initialized;

    public KindleCMSClient(Context context) {
        this.context = context;
    }

    /**
     * Builds the parts once; later calls do nothing.
     */
    public abstract void init();

    /**
     * Creates {@link #cmsClient}.
     */
    protected abstract void initCMSClient(AuthenticationManager authenticationManager);

    /**
     * Must be set before {@link #start()}.
     */
    public final void setCMSConnectionCallBack(CMSConnectionCallBack cmsConnectionCallback) {
        this.cmsConnectionCallback = cmsConnectionCallback;
    }

    public final void start() {
        final Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                init();
                cmsClient.initCMSServerCaches();
                cmsClient.checkRecentAlbumsCountAndPreloadWithAlbums();
            }
        }, "KindleCMSClient start");
        starter.start();
    }
}
