/*
 * Dagger factory that builds a SimpleChooserView. It holds one provider for each constructor
 * argument. get asks every provider for a value and passes them to the static
 * newSimpleChooserView, which calls the constructor with the same arguments in the same order.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.SimpleChooserPresenter;
import com.amazon.gallery.framework.ui.selection.NodeIdContextResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleChooserView_Factory implements Factory<SimpleChooserView> {
    /**
     * The providers are queried on each get call, not when the factory is built, so each view
     * receives whatever the providers yield at that moment.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SimpleChooserPresenter> simpleChooserPresenterProvider;
    private final Provider<DividerMediaItemAdapter> dividerMediaItemAdapterProvider;
    private final Provider<MediaItemDao> mediaItemDaoProvider;
    private final Provider<NodeIdContextResolver> nodeIdContextResolverProvider;
    private final Provider<GlobalBusHelper> globalBusHelperProvider;

    /**
     * The constructor only stores the providers; no dependency is resolved here.
     */
    public SimpleChooserView_Factory(Provider<Context> contextProvider, Provider<SimpleChooserPresenter> simpleChooserPresenterProvider, Provider<DividerMediaItemAdapter> dividerMediaItemAdapterProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<NodeIdContextResolver> nodeIdContextResolverProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
        this.contextProvider = contextProvider;
        this.simpleChooserPresenterProvider = simpleChooserPresenterProvider;
        this.dividerMediaItemAdapterProvider = dividerMediaItemAdapterProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.nodeIdContextResolverProvider = nodeIdContextResolverProvider;
        this.globalBusHelperProvider = globalBusHelperProvider;
    }

    @Override
    public SimpleChooserView get() {
        // The argument order must match the constructor: context, presenter, adapter, dao,
        // resolver, bus.
        return newSimpleChooserView(contextProvider.get(), simpleChooserPresenterProvider.get(), dividerMediaItemAdapterProvider.get(), mediaItemDaoProvider.get(), nodeIdContextResolverProvider.get(), globalBusHelperProvider.get());
    }

    /**
     * Being static, this lets a caller that already holds the dependencies build the view without
     * any providers.
     */
    public static SimpleChooserView newSimpleChooserView(Context context, SimpleChooserPresenter simpleChooserPresenter, DividerMediaItemAdapter dividerMediaItemAdapter, MediaItemDao mediaItemDao, NodeIdContextResolver nodeIdContextResolver, GlobalBusHelper globalBusHelper) {
        return new SimpleChooserView(context, simpleChooserPresenter, dividerMediaItemAdapter, mediaItemDao, nodeIdContextResolver, globalBusHelper);
    }
}
