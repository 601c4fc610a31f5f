/*
 * Group upload banner that forwards three bus event types to its state machine: group progress
 * changes, intermediate upload statuses and final upload statuses. The observers are subscribed
 * when the banner is constructed, resumed on attach, paused on detach and disposed on destroy.
 * Attach also builds the group view manager from the machine's state context and hands it to the
 * machine to create the view.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.IntermediateUploadStatus;
import com.amazon.gallery.thor.uploadbanner.events.GroupUploadProgressChangeEvent;
import com.amazon.gallery.thor.uploadbanner.views.GroupUploadBannerViewManagerImpl;

public class GroupUploadBanner extends UploadBanner {

    public final PausableDisposableObserver<GroupUploadProgressChangeEvent> groupUploadProgressChangeEventObserver = GlobalBusHelper.getInstance()
            .subscribe(GroupUploadProgressChangeEvent.class, this::onGroupUploadProgressChangeEvent);
    public final PausableDisposableObserver<IntermediateUploadStatus> intermediateUploadStatusObserver = GlobalBusHelper.getInstance()
            .subscribe(IntermediateUploadStatus.class, this::onIntermediateUploadStatusEvent);
    public final PausableDisposableObserver<FinalUploadStatus> finalUploadStatusObserver = GlobalBusHelper.getInstance()
            .subscribe(FinalUploadStatus.class, this::onFinalUploadStatusEvent);

    /**
     * Attach needs the container's context for the layout inflater, and the state machine must
     * already hold its state context, because that context is read here to build the view manager.
     */
    public void attach(ViewGroup container) {
        groupUploadProgressChangeEventObserver.resume();
        intermediateUploadStatusObserver.resume();
        finalUploadStatusObserver.resume();
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        GroupUploadBannerViewManagerImpl viewManager = new GroupUploadBannerViewManagerImpl(layoutInflater, container, stateMachine.getStateContext());
        stateMachine.createView(viewManager);
    }

    @Override
    public void detach() {
        super.detach();
        groupUploadProgressChangeEventObserver.pause();
        intermediateUploadStatusObserver.pause();
        finalUploadStatusObserver.pause();
    }

    @Override
    public void destroy() {
        super.destroy();
        groupUploadProgressChangeEventObserver.dispose();
        intermediateUploadStatusObserver.dispose();
        finalUploadStatusObserver.dispose();
    }

    /**
     * Each of the three handlers passes its event unchanged to the shared posting method inherited
     * from UploadBanner.
     */
    public final void onIntermediateUploadStatusEvent(IntermediateUploadStatus event) {
        postUploadBannerEventToStateMachine(event);
    }

    public final void onFinalUploadStatusEvent(FinalUploadStatus event) {
        postUploadBannerEventToStateMachine(event);
    }

    public final void onGroupUploadProgressChangeEvent(GroupUploadProgressChangeEvent event) {
        postUploadBannerEventToStateMachine(event);
    }
}
