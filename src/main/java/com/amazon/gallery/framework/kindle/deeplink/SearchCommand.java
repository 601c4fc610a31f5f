/*
 * Carries a search context and configuration under the SEARCH type. The handler passes both
 * unchanged to the voice search screen, and equality and hashing use exactly these two fields.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;

public class SearchCommand extends DeepLinkCommand {

    public final SearchContext searchContext;
    public final SearchConfiguration searchConfiguration;


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchCommand)) return false;
        SearchCommand other = (SearchCommand) o;
        // Also asks the other object's canEqual, so a subclass that narrows canEqual stays
        // symmetric with this class.
        if (!other.canEqual((Object)this)) return false;
        java.lang.Object this$searchContext = this.getSearchContext(), other$searchContext = other.getSearchContext();
        // A null field equals only null. A mismatch in the context returns false before the
        // configuration is compared.
        if (this$searchContext == null ? other$searchContext != null : !this$searchContext.equals(other$searchContext)) return false;
        java.lang.Object this$searchConfiguration = this.getSearchConfiguration(), other$searchConfiguration = other.getSearchConfiguration();
        return this$searchConfiguration == null ? other$searchConfiguration == null : this$searchConfiguration.equals(other$searchConfiguration);
    }

    public boolean canEqual(Object other) {
        return other instanceof SearchCommand;
    }

    
    /**
     * Combines the two field hashes as (59 + h(context)) * 59 + h(configuration), using 43 for a
     * null field; two null fields give (59 + 43) * 59 + 43 = 6061.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        java.lang.Object $searchContext = this.getSearchContext();
        result = result * PRIME + ($searchContext == null ? 43 : $searchContext.hashCode());
        java.lang.Object $searchConfiguration = this.getSearchConfiguration();
        result = result * PRIME + ($searchConfiguration == null ? 43 : $searchConfiguration.hashCode());
        return result;
    }

    public SearchContext getSearchContext() {
        return searchContext;
    }

    
    public SearchConfiguration getSearchConfiguration() {
        return searchConfiguration;
    }


    public SearchCommand(SearchContext searchContext, SearchConfiguration searchConfiguration) {
        super(Type.SEARCH);
        this.searchContext = searchContext;
        this.searchConfiguration = searchConfiguration;
    }
}
