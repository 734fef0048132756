package cc.melbeno.minecraft.afk.client.token_refresher;

import cc.melbeno.minecraft.afk.client.AfkClient;

/**
 * Created at client start; it does no work of its own yet.
 */
public class TokenRefresher {
    public TokenRefresher(AfkClient afkClient) {
    }
}
