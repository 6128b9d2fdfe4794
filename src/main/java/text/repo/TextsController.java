package text.repo;

import androidx.lifecycle.q0_2;

import base.BaseController;

import checks.KotlinChecks;

import client.ClientInterceptor;
import client.UserIdDecrypter;

import data.TextDao;

import java.util.ArrayList;

import lazy.Lazy;

import protect0.Protect;
import protect0.hidden.Hidden0;

import settings.SettingsSource;

/**
 * Controller for texts that builds on BaseController and keeps a lazily created text value.
 */
public final class TextsController extends BaseController {
    public final TextDao dao;

    public final ClientInterceptor clientInterceptor;

    public final UserIdDecrypter userIdDecrypter;

    public final SettingsSource config;

    /**
     * Created on first use, not at construction; it is built with this controller, so it can read
     * the fields set in the constructor.
     */
    public final Lazy lazyTexts = new Lazy(new q0_2(9, this));

    static {
        Protect.registerNativesForClass(33, TextsController.class);
        Hidden0.special_clinit_33_30(TextsController.class);
    }

    /**
     * Only the interceptor and decrypter are checked; dao and config are stored even when null.
     */
    public TextsController(TextDao dao, ClientInterceptor clientInterceptor, UserIdDecrypter userIdDecrypter, SettingsSource config) {
        super(0);
        this.dao= dao;
        KotlinChecks.checkNotNull("clientInterceptor", clientInterceptor);
        KotlinChecks.checkNotNull("userIdDecrypter", userIdDecrypter);
        this.clientInterceptor = clientInterceptor;
        this.userIdDecrypter = userIdDecrypter;
        this.config = config;
    }

    public final native int t(String str);

    public final native ArrayList u(String str);
}
