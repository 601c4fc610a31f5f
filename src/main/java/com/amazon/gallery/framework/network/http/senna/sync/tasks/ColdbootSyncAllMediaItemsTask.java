/*
 * Cold-boot sync of the ALL album's media items that can carry on across runs. Each execute first
 * resolves the ALL album id, which may raise the non-Mento exception handled by the inherited run.
 * The first successful pass builds one operation bound to a resume handle, and later passes reuse
 * it.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.ResumeHandle;
import com.amazon.gallery.framework.network.http.senna.sync.coldboot.ColdSyncMediaItemsOperation;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

public class ColdbootSyncAllMediaItemsTask extends SyncAllMediaItemsTask {
   private static final String TAG = ColdbootSyncAllMediaItemsTask.class.getName();

   private final ResumeHandle resumeHandle = new ResumeHandle();
   private ColdSyncMediaItemsOperation syncOperation;

   public ColdbootSyncAllMediaItemsTask(SyncTaskFactoryImpl ctx, SyncType syncType) {
       super(ctx, syncType);
   }

   @Override
   protected final void execute() throws InterruptedException{
       if (retrieveAllTagId()) {
           try {
               if (syncOperation == null) {
                   syncOperation = new ColdSyncMediaItemsOperation(
                           tagId, ctx.networkExecutor, ctx.restClient, ctx.mediaItemDao, ctx.tagDao, ctx.coverIdWarehouse, true);
                   syncOperation.setResumeHandle(resumeHandle);
               } else {
                   // Later runs reuse the operation built on the first run, with the tag id it
                   // captured then, and mark the shared handle as resumed so the operation knows
                   // it is continuing.
                   resumeHandle.isResumed = true;
               }
               NetworkExecutor.execute(syncOperation);
           } catch (TerminalException e) {
               GLogger.wxf(TAG, e, "TerminalException while SyncMediaItemsRunnable#run(tagId = %s)", tagId);
           }
       }
   }
}
