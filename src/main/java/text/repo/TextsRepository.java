package text.repo;

import checks.KotlinChecks;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import model.TextItem;

import org.json.JSONArray;

import protect0.Protect;
import protect0.hidden.Hidden0;

import settings.SettingsSource;

/**
 * Repository for text items, backed by MMKV storage, an assets loader and a settings source.
 */
public final class TextsRepository {

    public final MMKV dataSource;
    public final TextsAssetsLoader textsAssetsLoader;
    public final SettingsSource converter;

    static {
        Protect.registerNativesForClass(32, TextsRepository.class);
        Hidden0.special_clinit_32_40(TextsRepository.class);
    }

    /**
     * The converter is not null-checked, unlike the other two dependencies, so it may be null.
     */
    public TextsRepository(
            MMKV dataSource,
            TextsAssetsLoader textsAssetsLoader,
            SettingsSource converter
    ) {
        KotlinChecks.checkNotNull("dataSource", dataSource);
        KotlinChecks.checkNotNull("textsAssetsLoader", textsAssetsLoader);
        this.dataSource = dataSource;
        this.textsAssetsLoader = textsAssetsLoader;
        this.converter = converter;
    }

    /**
     * Native; takes a JSON array and returns a list.
     */
    public final native ArrayList a(JSONArray array);

    public final native TextItem b();

    /**
     * Native; takes a list of items and returns nothing.
     */
    public final native void c(ArrayList items);
}
