package config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Profile;

/**
 * Picks the configs whose name contains a search query, ignoring case; a blank query keeps all.
 */
public final class ConfigFilter {
    public List<Profile> filter(List<Profile> profiles, String query) {
        // The root locale keeps case folding the same under every device locale; a blank query
        // trims to "", which every name contains.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<Profile> matches = new ArrayList<>();
        for (Profile profile : profiles) {
            if (profile.name.toLowerCase(Locale.ROOT).contains(needle)) {
                matches.add(profile);
            }
        }
        return matches;
    }
}
