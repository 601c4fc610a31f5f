/*
 * Wraps a PhotoService client obtained from a GenericTransport and forwards remote commands to it,
 * opening the connection lazily on first use. Each command method except getPhotoUrl is
 * synchronized on the same instance and takes the client from getClient. On a transport exception
 * it closes, reopens and retries the call once. A second failure, or any other TException, reaches
 * the caller. close drops the client, so the next command reopens.
 */
package com.amazon.photos.services;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public class PhotoClient {
    private static final String TAG = PhotoClient.class.getSimpleName();

    public String deviceUUID;
    /**
     * isOpen and client change together under the instance lock, and close clears both.
     */
    private boolean isOpen = false;
    private PhotoService.Iface client = null;
    GenericTransport transport;

    public final String getDeviceUUID() {
        return deviceUUID;
    }

    public PhotoClient(final String deviceUUID, GenericTransport transport) {
        this.deviceUUID = deviceUUID;
        this.transport = transport;
    }
    
    /**
     * Asks the transport for a client only when not already open. A null client is turned into a
     * TException, so getClient and resetConnection do not hand back null.
     */
    private synchronized void open() throws TException {
    	if (!this.isOpen) {
    		this.client = this.transport.open();
    	}
    	if (this.client == null) {
    		throw new TException("Failed to open connection!");
    	}
    	this.isOpen = true;
    }
    
    /**
     * Logs the cause, then closes and reopens. Callers retry with the returned client rather than
     * the one whose call failed.
     */
    private synchronized PhotoService.Iface resetConnection(TTransportException e) throws TException {
    	Logger.dx(TAG, "Reset connection on error", e);
    	this.close();
    	this.open();
        return this.client;
    }

    /**
     * Marks the client closed before closing the transport, so a later command reopens through
     * getClient.
     */
    public synchronized final void close() {
    	this.isOpen = false;
    	this.client = null;
    	this.transport.close();
    }

    /**
     * Opening here depends on client being null, which holds before the first call and after every
     * close.
     */
    private synchronized PhotoService.Iface getClient() throws TException {
        if (this.client == null) {
        	this.open();
        }
        return this.client;
    }

    /**
     * Retries only on TTransportException, and only once; the retry's own exception propagates.
     * The other command methods follow the same pattern.
     */
    synchronized public final void nextPhoto() throws TException {
        PhotoService.Iface client = this.getClient();
        try {
        	client.nextPhoto();
        } catch (TTransportException e) {
        	// Reassigning the local variable matters: the retry must go to the reopened client,
        	// not the one that failed.
        	client = this.resetConnection(e);
        	client.nextPhoto();
        }
    }

    synchronized public final void playVideo() throws TException {
        PhotoService.Iface client = this.getClient();
        try {
        	client.playVideo();
        } catch (TTransportException e) {
        	client= this.resetConnection(e);
        	client.playVideo();
        }
    }

    synchronized public final void pauseVideo() throws TException {
        PhotoService.Iface client = this.getClient();
        try {
        	client.pauseVideo();
        } catch (TTransportException e) {
        	client = this.resetConnection(e);
        	client.pauseVideo();
        }
    }

    /**
     * Synchronized like the other commands, so it cannot race with close() or a reset on another
     * thread.
     */
    synchronized public final void seek(int position) throws TException {
    	PhotoService.Iface client = this.getClient();
    	try {
    		client.seek(position);
    	} catch (TTransportException e) {
    		client = this.resetConnection(e);
    		client.seek(position);
    	}
    }
    
    synchronized public final void stopSlideshow() throws TException {
        PhotoService.Iface client = this.getClient();
        try {
        	client.stopSlideshow();
        } catch (TTransportException e) {
        	client = this.resetConnection(e);
        	client.stopSlideshow();
        }
    }

    /**
     * Synchronized, like seek(). Returns whatever the service returns, which may be null.
     */
    synchronized public final PhotoUrl getUrl(String galleryId, int index) throws TException {
        PhotoService.Iface client = this.getClient();
        PhotoUrl result = null;
        try {
        	result = client.getUrl(galleryId, index);
        } catch (TTransportException e) {
        	client = this.resetConnection(e);
        	// If this retry also fails, its exception propagates and nothing is returned.
        	result = client.getUrl(galleryId, index);
        }
        return result;
    }

    synchronized public final void onAccept(String localDeviceUUID, ConnectionResponse response) throws TException {
        PhotoService.Iface client = this.getClient();
        try {
        	client.onAccept(localDeviceUUID, response);
        } catch (TTransportException e) {
        	client = this.resetConnection(e);
        	client.onAccept(localDeviceUUID, response);
        }
    }

    synchronized public final void onReject(String localDeviceUUID, ConnectionResponse response) throws TException {
        PhotoService.Iface client = this.getClient();
        try {
        	client.onReject(localDeviceUUID, response);
        } catch (TTransportException e) {
        	client = this.resetConnection(e);
        	client.onReject(localDeviceUUID, response);
        }
    }

    synchronized public final void disconnectSession(String localDeviceUUID) throws TException {
        PhotoService.Iface client = this.getClient();
        try {
        	client.disconnectSession(localDeviceUUID);
        } catch (TTransportException e) {
        	client = this.resetConnection(e);
        	client.disconnectSession(localDeviceUUID);
        }
    }

    /**
     * The photo service this client speaks has no call for a photo's URL by id, so this answers as
     * an older service does: with an unknown-method error, after which callers use the older API.
     */
    public final String getPhotoUrl(String photoId) throws TException {
        throw new TApplicationException(TApplicationException.UNKNOWN_METHOD, "getPhotoUrl");
    }
}
