/*
 * Package-private queue entry pairing a storage provider with its priority.
 */
package com.belvotia.pantry.api.internal;

import com.belvotia.pantry.api.StorageEnvironmentProvider;

record QueuedStorageEnvironmentProvider(StorageEnvironmentProvider provider, int priority) {
}
