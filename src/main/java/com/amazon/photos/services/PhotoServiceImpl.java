package com.amazon.photos.services;

import org.apache.thrift.TException;
import org.apache.thrift.server.TServer;

/** Service implementation */
public abstract class PhotoServiceImpl implements PhotoService.Iface {

    /** Object for retrieving information about local files. */
    private final ILocalFilePath localFilePathHandler;

    /** The Thrift server, so we can implement quit() */
    public TServer server;

    /** The most recently added photo. */
    private volatile AddPhoto mostRecentPhoto;

    /**
     * Initialises service handler.
     *
     * @param localFilePathHandler implementation of ILocalFilePath interface
     */
    public PhotoServiceImpl(final ILocalFilePath localFilePathHandler) {
        this.localFilePathHandler = localFilePathHandler;
    }

    /** @param deviceUUID the device identifier */
    public void onConnect(String deviceUUID) throws TException {}

    /** This method does nothing. */
    public void disconnect(final String deviceUUID) throws TException {}

    /** This method does nothing. */
    public void disconnectSession(final String deviceUUID) throws TException {}

    /** This method does nothing: acceptance is reported to the client side. */
    public void onAccept(final String deviceUUID, final ConnectionResponse response) throws TException {}

    /** This method does nothing: rejection is reported to the client side. */
    public void onReject(final String deviceUUID, final ConnectionResponse response) throws TException {}
    
    /** This method does nothing. */
    public final void nextPhoto() throws TException {}

    /** This method does nothing. */
    public final void prevPhoto() throws TException {}

    /** @return whether the photo's file has already been downloaded. */
    public boolean addPhoto(final AddPhoto data) throws TException {
        // Recorded before the lookup, so it is kept even if the lookup throws. A null data or
        // data.photo throws NullPointerException.
        this.mostRecentPhoto = data;
        // Each call replaces the previous value; only the latest call is kept for
        // getMostRecentAddPhoto().
        return this.localFilePathHandler.fileAlreadyDownloaded(data.deviceUUID, data.photo.collection, data.photo.id);
    }
    
	/** This method does nothing. */
	@Override
	public void playVideo() throws TException {}
	
	/** This method does nothing. */
	@Override
	public void pauseVideo() throws TException {}
	
	/** This method does nothing. */
	@Override
	public void seek(int progress) throws TException {}
	
	/** This method does nothing. */
	@Override
	public void startSlideshow() throws TException {}
	
	/** This method does nothing. */
	@Override
	public void stopSlideshow() throws TException {}

	/**
	 * This method does nothing.
	 */
	public void setRepeatActive(boolean active) throws TException {}

    /** This method does nothing. */
    public final void sendUrl(String deviceUUID, Collection collection, int index, MediaType mediaType, String url) throws TException {}

    /** Always returns null. */
    public final PhotoUrl getUrl(String deviceUUID, int index) throws TException {return null;}

    /** Stops the Thrift server, if one is set. */
    public final void quit() throws TException {
        // Does nothing if no server was assigned to the public field.
        if (this.server != null) {
            this.server.stop();
        }
    }

    public final AddPhoto getMostRecentAddPhoto() throws TException {
        return this.mostRecentPhoto;
    }

    /**
     * Fixed upper limit reported to callers for image dimensions.
     */
    public final int getMaxDisplayImageSize() throws TException {
        return 2048;
    }
    
    /**
     * Always reports alive, whatever the device id.
     */
    public boolean heartbeat(String deviceUUID) throws TException {
    	return true;
    }
}
