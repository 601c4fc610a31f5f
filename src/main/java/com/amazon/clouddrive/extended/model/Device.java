/*
 * Describes one device by its name, type, account, active provider and list of provider
 * collections. Lombok supplies a builder, a no-argument constructor, an all-argument constructor,
 * accessors, equals, hashCode and toString. Instances can therefore come from
 * Device.builder()...build() or from plain field assignment.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Device implements Comparable<Device> {
    public String name;
    public String type;
    public String deviceAccount;
    public CollectionProvider activeProvider;
    public List<ProviderCollection> providerCollections;

    @Override
    public int compareTo(final Device other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final Device that = other;
        int value;
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.type, that.type);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.deviceAccount, that.deviceAccount);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.activeProvider, that.activeProvider);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.providerCollections, that.providerCollections);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
