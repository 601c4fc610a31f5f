package com.amazon.gallery.thor.cds;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsStatus;
import com.amazon.gallery.thor.rx.RxHelper;

import io.reactivex.disposables.Disposable;

/**
 * Records the customer's local and backed-up photo counts once the account's metadata is ready
 * (the cloud items are known locally), while an account is signed in.
 */
public class ReadyCompletedUploadCustomerMetricsTrigger implements AccountChangeListener {
    private static final String TAG = ReadyCompletedUploadCustomerMetricsTrigger.class.getName();

    public enum MetricsEvent {
        ReadyCompletedCountMetricsRecorded
    }

    private final UploadCustomerMetrics uploadCustomerMetrics;
    private final GlobalBusHelper globalBusHelper;
    private final Logger logger;
    private final ComponentProfiler componentProfiler;
    private PausableDisposableObserver<ColdBootStatusEvent> coldBootStatusObserver;
    private Disposable recordingDisposable;

    public ReadyCompletedUploadCustomerMetricsTrigger(final UploadCustomerMetrics uploadCustomerMetrics,
                                                      final GlobalBusHelper globalBusHelper,
                                                      final Logger logger,
                                                      final ComponentProfiler componentProfiler) {
        this.uploadCustomerMetrics = uploadCustomerMetrics;
        this.globalBusHelper = globalBusHelper;
        this.logger = logger;
        this.componentProfiler = componentProfiler;
    }

    @Override
    public synchronized void onAccountRegistered() {
        if (coldBootStatusObserver == null || coldBootStatusObserver.isDisposed()) {
            coldBootStatusObserver = globalBusHelper.subscribe(ColdBootStatusEvent.class, this::onColdBootStatusEvent);
        }
    }

    @Override
    public synchronized void onAccountDeregistered() {
        RxHelper.disposeQuietly(coldBootStatusObserver);
        RxHelper.disposeQuietly(recordingDisposable);
    }

    private synchronized void onColdBootStatusEvent(final ColdBootStatusEvent event) {
        if (event != ColdBootStatusEvent.READY_COMPLETED
                || coldBootStatusObserver == null || coldBootStatusObserver.isDisposed()) {
            return;
        }
        logger.d(TAG, "Metadata ready, recording the local and backup counts");
        RxHelper.disposeQuietly(recordingDisposable);
        recordingDisposable = uploadCustomerMetrics.recordLocalAndBackupCountMetrics(UploadCustomerMetricsStatus.FOREGROUND);
        componentProfiler.trackEvent(MetricsEvent.ReadyCompletedCountMetricsRecorded);
    }
}
