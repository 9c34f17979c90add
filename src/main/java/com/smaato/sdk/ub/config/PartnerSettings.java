/*
 * Holds an immutable set of Partner entries and writes them to key-value storage as a count under
 * the prefix, plus name and bidAdjustment keys for each index. PartnerSetData is the building
 * side: it gathers PartnerData from a JSON array, from storage written by save, or as a single
 * default entry. toPartnerSet turns that data into PartnerSettings and never returns an empty set.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.collections.Sets;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class PartnerSettings {

    @NonNull final Set<Partner> partners;

    PartnerSettings(@NonNull Set<Partner> partners) {

        this.partners = Sets.toImmutableSet(partners);
    }

    final void save(@NonNull KeyValuePersistence.Editor editor, @NonNull String prefix) {
        editor.putInt(prefix, partners.size());
        int i = 0;
        for (final Partner partner : partners) {
            // For example, prefix p with two partners writes p=2, then p.0.name,
            // p.0.bidAdjustment, p.1.name and p.1.bidAdjustment, which is the layout the storage
            // constructor below reads back.
            final String partnerPrefix = prefix + "." + i++;
            editor.putString(partnerPrefix + ".name", partner.name);
            editor.putDouble(partnerPrefix + ".bidAdjustment", partner.bidAdjustment);
        }
    }

    static final class PartnerSetData {

        @NonNull private Set<Partner.PartnerData> partners;

        PartnerSetData() {
            this.partners = Collections.singleton(new Partner.PartnerData());
        }

        PartnerSetData(@NonNull JSONArray responseArray) {
            final int length = responseArray.length();
            this.partners = new HashSet<>(length);
            for (int i = 0; i < length; i++) {
                final JSONObject responseObject = responseArray.optJSONObject(i);
                // Array elements that are not objects are skipped, so the set can end up empty.
                if (responseObject != null) {
                    partners.add(new Partner.PartnerData(responseObject));
                }
            }
        }

        PartnerSetData(@NonNull KeyValuePersistence storage, @NonNull String prefix) {
            // A missing count reads as 0, giving an empty set that toPartnerSet replaces with the
            // default.
            final int partnersSize = storage.getInt(prefix, 0);
            this.partners = new HashSet<>(partnersSize);
            for (int i = 0; i < partnersSize; i++) {
                partners.add(new Partner.PartnerData(storage, prefix + "." + i));
            }
        }

        @NonNull
        final PartnerSettings toPartnerSet() {
            final Set<Partner> partnerSet = new HashSet<>(partners.size());
            for (Partner.PartnerData partnerData : partners) {
                partnerSet.add(partnerData.build());
            }
            // An empty result, whether from an empty array or from no stored data, falls back to
            // one default partner.
            if (partnerSet.isEmpty()) {
                partnerSet.add(new Partner.PartnerData().build());
            }
            return new PartnerSettings(partnerSet);
        }
    }
}
