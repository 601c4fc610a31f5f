/*
 * Builds CloudNodesProvider under a test authority and uses the content resolver with Uris that
 * carry an account id. The tests check that each account's node rows stay apart and that inserting
 * an existing node_id replaces the row. An item Uri must narrow queries, updates and deletes to
 * one row, even when the id contains a quote. The accounts table must also be reachable by item
 * Uri, and an unknown table must throw UnknownUriException. Each test's account data is deleted
 * afterwards.
 */
package com.amazon.mixtape.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import com.amazon.mixtape.account.AccountContextFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MixtapeProviderTest {

    private static final String AUTHORITY = "com.amazon.mixtape.test.provider";
    private static final String ALICE = "amzn1.account.PROVIDER_ALICE";
    private static final String BOB = "amzn1.account.PROVIDER_BOB";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void setUp() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // Creating the provider with this ProviderInfo registers it for AUTHORITY before each
        // test, so the resolver reaches it.
        Robolectric.buildContentProvider(CloudNodesProvider.class).create(info);
    }

    /** The account databases stay open process-wide; an account leaving the device removes its data. */
    @After
    public void tearDown() {
        AccountContextFactory.deleteAccount(RuntimeEnvironment.getApplication(), ALICE);
        AccountContextFactory.deleteAccount(RuntimeEnvironment.getApplication(), BOB);
    }

    /**
     * A minimal FILE row; node_id is the key a repeated insert replaces on.
     */
    private static ContentValues node(String id, String name) {
        ContentValues values = new ContentValues();
        values.put("node_id", id);
        values.put("name", name);
        values.put("kind", "FILE");
        values.put("status", "AVAILABLE");
        return values;
    }

    /**
     * Returns the name column of every row at the Uri, sorted by name, so results can be compared
     * as lists whatever the insert order.
     */
    private List<String> names(Uri uri) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, new String[]{"name"}, null, null, "name")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    @Test
    public void eachAccountKeepsItsOwnRowsAndAnInsertOfAKnownKeyReplacesTheRow() {
        Uri aliceNodes = CloudNodesContract.Nodes.getContentUri(AUTHORITY, ALICE);
        resolver.insert(aliceNodes, node("n1", "a.jpg"));
        resolver.insert(aliceNodes, node("n2", "b.jpg"));
        // Reuses n1 with a new name, so the row is replaced: a.jpg disappears and n1 becomes
        // renamed.jpg.
        resolver.insert(aliceNodes, node("n1", "renamed.jpg"));

        assertEquals(List.of("b.jpg", "renamed.jpg"), names(aliceNodes));
        // Bob's table shows none of Alice's rows.
        assertEquals(List.of(), names(CloudNodesContract.Nodes.getContentUri(AUTHORITY, BOB)));
    }

    @Test
    public void anItemUriSelectsItsRowForQueriesUpdatesAndDeletes() {
        Uri nodes = CloudNodesContract.Nodes.getContentUri(AUTHORITY, ALICE);
        resolver.insert(nodes, node("n1", "a.jpg"));
        // An id containing a quote, which the item Uri below must still match exactly.
        resolver.insert(nodes, node("it's", "b.jpg"));
        Uri item = Uri.withAppendedPath(nodes, "it's");

        assertEquals(List.of("b.jpg"), names(item));
        ContentValues rename = new ContentValues();
        rename.put("name", "c.jpg");
        // Exactly one row is updated and one deleted through item Uris, which leaves only the
        // renamed node.
        assertEquals(1, resolver.update(item, rename, null, null));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(nodes, "n1"), null, null));
        assertEquals(List.of("c.jpg"), names(nodes));
    }

    @Test
    public void anItemUriOfTheSharedAccountsTableSelectsItsRow() {
        resolver.insert(CloudNodesContract.Nodes.getContentUri(AUTHORITY, ALICE), node("n1", "a.jpg"));

        // After Alice's node insert, the accounts table holds a row for her whose name column is
        // her account id.
        assertEquals(List.of(ALICE), names(Uri.parse("content://" + AUTHORITY + "/accounts/" + ALICE)));
    }

    @Test
    public void anUnknownTableIsRefused() {
        try {
            // no_such_table names no table, and the provider is expected to throw instead of
            // returning a cursor.
            resolver.query(Uri.parse("content://" + AUTHORITY + "/" + ALICE + "/no_such_table"), null, null, null, null);
            fail("no table behind this Uri");
        } catch (UnknownUriException expected) {
        }
    }
}
