/*
 * Chooses and formats the confirmation messages shown when a selection of media items is deleted.
 * A static table maps a pair of sets to an ordered array of rows: the row key is the set of chosen
 * deletion targets, and the column key is the set of content kinds found in the selection. Each
 * row names a plural string resource and the item counts that add up to its number. An instance is
 * built through Builder with the cloud, local and unified counts. It answers getSelectionMessages
 * by normalizing the content set, looking up the rows, totalling each row through getQuantities
 * and getOperand, and formatting one string per row.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.EnumSet;
import java.util.Set;

/**
 * Builds the messages shown when deleting a selection, which depend on where the
 * selected items live (cloud, device, both, family vault) and where they are being
 * deleted from.
 *
 * This helper class breaks that logic into a smaller class, baking the state we need
 * at construction.
 *
 */
public class DeleteMediaItemMessageHelper {
    /**
     * Keys are compared by set contents, so the order of values inside each EnumSet.of call does
     * not matter, and a freshly built EnumSet finds the same cell. The value is an ordered array,
     * and getSelectionMessages returns its strings in that same order. In every row put below, the
     * operators are two PLUS and the types array has three slots, with null padding any slot that
     * should add nothing.
     */
    public static final Table<Set<DeleteSelectionType>, Set<SelectionAction.ContentSelectionType>, TableEntry[]> deletionStringTable = HashBasedTable.create();
    static {
        // PRIME_PHOTOS target with only cloud-only items gives one row,
        // delete_item_message_delete_cloud, counted from numCloudItems alone. For example, 4 cloud
        // items give 4 + 0 + 0 = 4, because both null slots count as zero.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(SelectionAction.ContentSelectionType.CLOUD_ONLY),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY, null, null
                                }
                        )
                }
        );
        // YOUR_DEVICE target with only device-only items gives one row counted from numLocalItems.
        // The same content set, exactly {DEVICE_ONLY}, is the only one for which
        // shouldShowDeleteMessage returns true.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(SelectionAction.ContentSelectionType.DEVICE_ONLY),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local_permanently,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY, null, null
                                }
                        )
                }
        );
        // Cloud-only and device-only items together, deleted from PRIME_PHOTOS, give two rows. The
        // first counts the cloud items for the delete string, and the second counts the device
        // items for keep_local. With 3 cloud and 2 local items, the rows get 3 and 2.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY, null, null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY, null, null
                                }
                        )
                }
        );
        // Mirror of the previous key for the YOUR_DEVICE target. The first row counts device items
        // for delete_local_permanently, and the second counts cloud items for keep_cloud.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local_permanently,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY, null, null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY, null, null
                                }
                        )
                }
        );
        // Both targets chosen for a cloud/device mix give two delete rows, one per count, rather
        // than a single combined total. For example, 3 cloud and 2 local items give 3 and 2.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY, null, null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_delete_local_permanently,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY, null, null
                                }
                        )
                }
        );


        // BEGIN UNIFIED

        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(SelectionAction.ContentSelectionType.UNIFIED),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED, null, null
                                }
                        )
                }
        );
        // Unified items alone, deleted from YOUR_DEVICE, give a single row counted from
        // numUnifiedItems. The PRIME_PHOTOS key just above uses the same count with
        // delete_item_message_delete_cloud_keep_local.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(SelectionAction.ContentSelectionType.UNIFIED),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local_keep_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED, null, null
                                }
                        )
                }
        );
        // Both targets with only unified items give one delete_both row counted from
        // numUnifiedItems.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(SelectionAction.ContentSelectionType.UNIFIED),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_both,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED, null, null
                                }
                        )
                }
        );
        // Cloud-only plus unified items, deleted from PRIME_PHOTOS, give two rows. The delete row
        // sums the cloud and unified counts, since both kinds leave the cloud. The keep_local row
        // counts unified items only. For example, 3 cloud and 2 unified items give 5 and 2.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null, null
                                }
                        )
                }
        );
        // Cloud-only plus unified items, deleted from YOUR_DEVICE, give a single row counted from
        // unified items. numCloudItems feeds no row for this key, so the returned array has length
        // one.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local_keep_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED, null, null
                                }
                        )
                }
        );
        // Both targets with cloud-only plus unified items give one delete_both row summing cloud
        // and unified counts. For example, 3 cloud and 2 unified items give 3 + 2 + 0 = 5.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_both,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        )
                }
        );

        // LOCAL AND UNIFIED

        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        )
                }
        );
        // Device-only plus unified items, deleted from YOUR_DEVICE, give two rows. The
        // delete_local row sums device and unified counts, as both kinds are on the device. The
        // keep_cloud row counts unified items only. With 4 local and 2 unified items, the rows get
        // 6 and 2.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null, null
                                }
                        )
                }
        );
        // Both targets with device-only plus unified items give one delete_both row summing local
        // and unified counts.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_both,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED, null
                                }
                        )
                }
        );


        // CLOUD, LOCAL AND UNIFIED
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        )

                }
        );
        // All three counted kinds, deleted from YOUR_DEVICE, give two rows. The delete row sums
        // DEVICE_ONLY and UNIFIED, and the keep_cloud row sums CLOUD_ONLY and UNIFIED, so unified
        // items are counted in both. With 1 cloud, 2 local and 3 unified items, the rows get 5 and
        // 4.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_cloud,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        )
                }
        );
        // All three counted kinds with both targets give one row. Every slot of its types array is
        // filled, so its number is cloud + local + unified. For example, 1 + 2 + 3 = 6.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_both,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED
                                }
                        )
                }
        );






        // Family Vault
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        null,
                                        null
                                }
                        )
                }
        );
        // FAMILY_VAULT only changes which key matches and therefore which strings are used. It
        // never appears in a types array, because getOperand would throw for it. Here cloud,
        // device and family-vault content deleted from PRIME_PHOTOS gives a _family delete row
        // from the cloud count and a keep_local row from the local count.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        null,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        null,
                                        null
                                }
                        )
                }
        );
        // Cloud, device and family-vault content deleted from YOUR_DEVICE gives two rows. The
        // device count goes to delete_local_permanently, and the cloud count goes to
        // keep_cloud_family.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local_permanently,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        null,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        null,
                                        null
                                }
                        )
                }
        );
        // Both targets with cloud, device and family-vault content give two separate delete rows.
        // The first is counted from cloud items and the second from local items.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        null,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_delete_local_permanently,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        null, null
                                }
                        )
                }
        );
        // Unified plus family-vault content, deleted from PRIME_PHOTOS, gives one row counted from
        // unified items. It uses the _family variant of the delete-cloud-keep-local string.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(
                                R.plurals.delete_item_message_delete_cloud_family_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null,
                                        null
                                }
                        )
                }
        );
        // The same content deleted from YOUR_DEVICE gives one row, again counted from unified
        // items only.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(
                                R.plurals.delete_item_message_delete_local_keep_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null, null
                                }
                        )
                }
        );
        // Both targets with unified plus family-vault content give one delete_both_family row from
        // the unified count.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_both_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null, null
                                }
                        )
                }
        );
        // Cloud, unified and family-vault content deleted from PRIME_PHOTOS gives two rows. The
        // delete row sums cloud and unified counts, and keep_local counts unified only. This is
        // the same arithmetic as the key without FAMILY_VAULT, but with the family string in the
        // first row.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null,
                                        null
                                }
                        )
                }
        );
        // The same content deleted from YOUR_DEVICE gives a single row from the unified count.
        // Cloud-only items feed no row here.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local_keep_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null,
                                        null
                                }
                        )
                }
        );
        // Both targets with cloud, unified and family-vault content give one delete_both_family
        // row summing cloud and unified counts.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_both_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        )
                }
        );

        // LOCAL AND UNIFIED
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        )
                }
        );
        // Device, unified and family-vault content deleted from YOUR_DEVICE gives two rows.
        // delete_local sums device and unified counts, and keep_cloud_family counts unified only.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null, null
                                }
                        )
                }
        );
        // Both targets with device, unified and family-vault content give one delete_both_family
        // row summing device and unified counts.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_both_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED, null
                                }
                        )
                }
        );


        // CLOUD, LOCAL AND UNIFIED
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        )
                }
        );
        // All four content kinds deleted from YOUR_DEVICE count unified items in both rows, as in
        // the key without FAMILY_VAULT. With 1 cloud, 2 local and 3 unified items, the rows get 5
        // and 4.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_local,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        ),
                        new TableEntry(R.plurals.delete_item_message_keep_cloud_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED,
                                        null
                                }
                        )
                }
        );
        // All four content kinds with both targets give one row that sums all three counts. For
        // example, 1 + 2 + 3 = 6.
        deletionStringTable.put(
                EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE),
                EnumSet.of(
                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT
                ),
                new TableEntry[]{
                        new TableEntry(R.plurals.delete_item_message_delete_both_family,
                                new Operator[] { Operator.PLUS, Operator.PLUS },
                                new SelectionAction.ContentSelectionType[]{
                                        SelectionAction.ContentSelectionType.CLOUD_ONLY,
                                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                                        SelectionAction.ContentSelectionType.UNIFIED
                                }
                        )
                }
        );
    }

    /**
     * Used only to resolve the plain and plural string resources in getSelectionMessages.
     */
    public final Context context;
    /**
     * Count that getOperand returns for a CLOUD_ONLY slot. It is fixed at construction, so every
     * lookup on one instance uses the same numbers.
     */
    public final int numCloudItems;
    /**
     * Count that getOperand returns for a DEVICE_ONLY slot.
     */
    public final int numLocalItems;
    /**
     * Count that getOperand returns for a UNIFIED slot.
     */
    public final int numUnifiedItems;

    /**
     * Private, so instances come from Builder.build, which passes its values straight through. The
     * arguments are stored as given, with no range or null checks.
     */
    private DeleteMediaItemMessageHelper(final Context context, int numCloudItems, int numLocalItems, int numUnifiedItems) {
        this.context = context;
        this.numCloudItems = numCloudItems;
        this.numLocalItems = numLocalItems;
        this.numUnifiedItems = numUnifiedItems;
    }

    /**
     * Static and independent of any counts. It returns true only when the content set is exactly
     * {DEVICE_ONLY}, so a set that also holds cloud, unified or family-vault items gives false,
     * and so does an empty set.
     */
    public static boolean shouldShowDeleteMessage(Set<SelectionAction.ContentSelectionType> contentSelectionTypes) {
        return contentSelectionTypes.equals(EnumSet.of(SelectionAction.ContentSelectionType.DEVICE_ONLY));
    }

    /**
     * Returns one formatted string per table row for the given targets and content kinds. The
     * deletion set must be non-empty for the table path, and after normalization the pair must
     * match a key registered in the static block exactly. Subsets or supersets of a registered key
     * do not match.
     */
    public String[] getSelectionMessages(Set<DeleteSelectionType> deletionSelectionTypes, Set<SelectionAction.ContentSelectionType> contentSelectionTypes) {
        // An empty target set skips the table entirely and yields a single generic message with no
        // count in it.
        if (deletionSelectionTypes.equals(EnumSet.noneOf(DeleteSelectionType.class))) {
            return new String[] { context.getResources().getString(R.string.adrive_gallery_common_delete_selection_message) };
        }
        /*
          Remove the entries we don't expect to cover in this table ...
         */
        Set<SelectionAction.ContentSelectionType> normalizedContentSelectionTypes =
                EnumSet.copyOf(contentSelectionTypes);
        // Strips any ContentSelectionType outside the four the table is keyed on, so extra values
        // in the selection do not change the lookup key. The copy made just above leaves the
        // caller's set untouched. EnumSet.copyOf needs a non-empty argument unless that argument
        // is itself an EnumSet.
        normalizedContentSelectionTypes.removeAll(
                EnumSet.complementOf(EnumSet.of(SelectionAction.ContentSelectionType.CLOUD_ONLY,
                        SelectionAction.ContentSelectionType.DEVICE_ONLY,
                        SelectionAction.ContentSelectionType.UNIFIED,
                        SelectionAction.ContentSelectionType.FAMILY_VAULT))
        );
        // HashBasedTable.get matches on both keys by set equality, so this is an exact lookup on
        // the normalized pair.
        TableEntry[] rows = deletionStringTable.get(deletionSelectionTypes, normalizedContentSelectionTypes);
        // Output length equals the row count, so the caller receives one message per row in table
        // order.
        String[] fieldStrings = new String[rows.length];
        // All counts are computed up front in row order, so quantities[i] belongs to rows[i] in
        // the loop below.
        int[] quantities = getQuantities(rows);

        int index = 0;
        for (final TableEntry row : rows) {
            // The same number both selects the plural form and fills the format argument. In
            // English, for instance, a row totalling 1 uses the resource's singular form with 1
            // substituted, and a total of 5 uses the plural form with 5.
            fieldStrings[index] = context.getResources().getQuantityString(row.stringId, quantities[index], quantities[index]);
            index++;
        }

        return fieldStrings;

    }

    /**
     * Totals each row left to right. The total starts from the first slot's count, then each
     * operator applies the count of the next slot. The types array must be at least one longer
     * than operators, or indexing types[innerIndex + 1] runs past its end. Example with 5 local
     * and 1 unified item and types {DEVICE_ONLY, UNIFIED, null}: 5, then +1 = 6, then +0 = 6.
     */
    public final int[] getQuantities(final TableEntry[] rows) {
        int[] quantities = new int[rows.length];
        int index = 0;
        for (final TableEntry row : rows) {
            // Seeds the running total from slot 0; a null there would seed 0.
            quantities[index] = getOperand(row.types[0]);
            int innerIndex = 0;
            // Operator k always reads slot k + 1, and innerIndex advances once per operator to
            // keep that pairing.
            for (final Operator op : row.operators) {
                int operand = getOperand(row.types[innerIndex+1]);
                switch (op) {
                    case PLUS: {
                        quantities[index] += operand;
                        innerIndex++;
                        break;
                    }
                    case MINUS: {
                        // Subtracts the next slot's count. No row in the static table uses MINUS,
                        // but a row {CLOUD_ONLY, UNIFIED} with MINUS would give 5 - 2 = 3 for 5
                        // cloud and 2 unified items.
                        quantities[index] -= operand;
                        innerIndex++;
                        break;
                    }
                }

            }

            index++;
        }

        return quantities;
    }

    /**
     * Turns one slot of a row into a count. Null marks an unused slot and contributes 0, which is
     * how the three-slot rows pad out. FAMILY_VAULT, and any value not listed, reaches default and
     * throws IllegalArgumentException, so rows may only name the three counted kinds.
     */
    public final int getOperand(SelectionAction.ContentSelectionType type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case CLOUD_ONLY: {
                return numCloudItems;
            }
            case DEVICE_ONLY: {
                return numLocalItems;
            }
            case UNIFIED: {
                return numUnifiedItems;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Targets the user chose to delete from. getSelectionMessages takes them as a set: the empty
     * set selects the generic message, and each non-empty subset is a row key of the table.
     */
    public enum DeleteSelectionType {
        PRIME_PHOTOS,
        YOUR_DEVICE;
    }

    /**
     * How getQuantities folds the next slot's count into a row's running total.
     */
    public enum Operator {
        PLUS, MINUS;
    }

    /**
     * Mutable collector for the helper's inputs. Counts that are never set stay 0, and each setter
     * returns the same builder so calls can be chained.
     */
    public static class Builder {
        public Context context;
        public int numCloudItems;
        public int numLocalItems;
        public int numUnifiedItems;

        /**
         * Context is the one input with no setter, so it is supplied here.
         */
        public Builder(final Context context) {
            this.context = context;
        }

        public Builder numCloudItems(final int numCloudItems) {
            this.numCloudItems = numCloudItems;
            return this;
        }
        public Builder numLocalItems(final int numLocalItems) {
            this.numLocalItems = numLocalItems;
            return this;
        }
        public Builder numUnifiedItems(final int numUnifiedItems) {
            this.numUnifiedItems = numUnifiedItems;
            return this;
        }
        /**
         * Copies the current values into a new helper whose fields are final. It can be called
         * again after further setter calls to get a helper with different counts.
         */
        public DeleteMediaItemMessageHelper build() {
            return new DeleteMediaItemMessageHelper(context, numCloudItems, numLocalItems, numUnifiedItems);
        }
    }
    /**
     * One message row: a plural string resource plus the recipe for its count. The total starts at
     * the count for types[0], and operators[k] combines it with the count for types[k + 1]. Both
     * arrays are kept by reference as passed in.
     */
    public static final class TableEntry {
        public final int stringId;
        public final Operator[] operators;
        public final SelectionAction.ContentSelectionType[] types;
        public TableEntry(final int stringId, final Operator[] operators, final SelectionAction.ContentSelectionType[] types) {
            this.stringId = stringId;
            this.operators = operators;
            this.types = types;
        }
    }
}
