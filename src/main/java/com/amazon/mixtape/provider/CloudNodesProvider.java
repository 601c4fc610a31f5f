package com.amazon.mixtape.provider;

/**
 * The content provider of the cloud metadata the sync stores: the tables of {@link CloudNodesContract},
 * the upload queue and the notification subscriptions, each account in its own database.
 */
public class CloudNodesProvider extends MixtapeProvider {
}
