/*
 * Turns the positional selection args of a tag query into a parameterized SQL WHERE clause and its
 * bound values. Position 0 is object_id_low, 1 is object_id_hi and 2 is type. Each non-null entry
 * is checked by its PossibleClause and adds "column = ?", joined by AND, while null entries are
 * skipped. Values are only ever bound as parameters; only the fixed column names go into the
 * clause text.
 */
package com.amazon.gallery.framework.data.provider;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.LinkedList;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Manages the Tag-selection args by generating the SQL selection clause
 * and the SQL selection args from an array of input arguments.
 */
final class TagSelectionArgs {

    /**
     * Null clause and null args, which the provider's query reads as no WHERE filter; shared by
     * every call that ends with no conditions.
     */
    private static final TagSelectionArgs EMPTY_INSTANCE = new TagSelectionArgs(null, null);
    /**
     * An optional minus sign followed by one or more digits, matching either half of an ObjectID
     * as Long.toString writes it.
     */
    private static final Pattern objectIdPartPattern = Pattern.compile("^-?[0-9]+$");
    private static final PossibleClause[] POSSIBLE_CLAUSES = new PossibleClause[] {
        new PossibleClause("object_id_low") {
            @Override
            protected boolean validateInput(String input) {
                return objectIdPartPattern.matcher(input).matches();
            }
        },
        new PossibleClause("object_id_hi") {
            @Override
            protected boolean validateInput(String input) {
                return objectIdPartPattern.matcher(input).matches();
            }
        },
        new PossibleClause("type") {
            @Override
            protected boolean validateInput(String input) {
                // StringUtils.isNumeric accepts only digits, so a sign or an empty string is
                // rejected before parsing.
                if (StringUtils.isNumeric(input)) {
                    int type = Integer.parseInt(input);
                    // Accepts values from 0 up to but not including TagType.values().length.
                    return type >= 0 && type < TagType.values().length;
                } else {
                    return false;
                }
            }
        }
    };

    private final String selectionClause;
    private final String[] selectionArgs;

    private TagSelectionArgs(final String selectionClause, final String[] selectionArgs) {
        this.selectionClause = selectionClause;
        this.selectionArgs = selectionArgs;
    }

    /**
     * Parses the content provider selection args to build a SQL WHERE-clause.
     */
    static TagSelectionArgs buildTagSelectionArgs(final String[] args) {
        TagSelectionArgs tagSelectionArgs = null;
        if (args == null) {
            tagSelectionArgs = EMPTY_INSTANCE;
        } else {
            // Args are matched to clauses by index, so the array must have exactly three entries
            // in that order.
            DebugAssert.assertTrue(args.length == POSSIBLE_CLAUSES.length);
            final StringBuilder builder = new StringBuilder();
            final LinkedList<String> argsCollection = new LinkedList<String>();
            for (int i = 0, length = args.length; i < length; ++i) {
                final PossibleClause nextClause = POSSIBLE_CLAUSES[i];
                if (args[i] != null) {
                    if (nextClause.validateInput(args[i])) {
                        // An empty list means no earlier condition, so AND is written only between
                        // conditions: {"5", "-2", null} gives "object_id_low = ? AND object_id_hi
                        // = ?" with args {"5", "-2"}.
                        if (!argsCollection.isEmpty()) {
                            builder.append(" AND ");
                        }
                        builder.append(nextClause.column).append(" = ?");
                        argsCollection.addLast(args[i]);
                    } else {
                        // One bad value rejects the whole query rather than dropping only that
                        // condition.
                        throw new IllegalArgumentException("The argument " + args[i] + " is invalid.");
                    }
                }
            }
            // An array of only nulls ends up here and, like a null array, means no filter.
            if (argsCollection.isEmpty()) {
                tagSelectionArgs = EMPTY_INSTANCE;
            } else {
                tagSelectionArgs = new TagSelectionArgs(builder.toString(), argsCollection.toArray(new String[argsCollection.size()]));
            }
        }
        return tagSelectionArgs;
    }

    static String[] buildContentProviderTagIdArgs(final ObjectID objectId) {
        // Low bits first, then high, then null for type, following the order of POSSIBLE_CLAUSES;
        // a null id gives null args.
        return objectId != null ? new String[] {
                Long.toString(objectId.getLeastSignificantBits()),
                Long.toString(objectId.getMostSignificantBits()),
                null
                } : null;
    }
    
    final String getSQLSelectionClause() {
        return selectionClause;
    }

    final String[] getSQLSelectionArgs() {
        return selectionArgs;
    }
    
    /**
     * Internal helper class to store information for a candidate WHERE-clause column.
     */
    private static abstract class PossibleClause {
        private final String column;

        protected PossibleClause(final String column) {
            this.column = column;
        }
        
        protected abstract boolean validateInput(final String input);
    }
}
