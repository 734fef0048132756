package cc.melbeno.minecraft.afk.client.token_refresher;

import cc.melbeno.minecraft.afk.client.AfkClient;

/**
 * Created at client start; the first commit gives it no work beyond being made.
 */
public class TokenRefresher {
    public TokenRefresher(AfkClient afkClient) {
    }
}
