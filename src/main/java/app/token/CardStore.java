/*
 * Keeps a per-session cache of stored cards keyed by card reference, decrypted from secure
 * preferences with the unlock key. Each public operation first requires a key through
 * checkUnlocked, then loads the map once through loadCards. Changes edit the cached entry and then
 * rewrite the whole card list. The cache lasts until cardsByAlias is set back to null, as
 * SdkSession.lock does while also clearing key.
 */
package app.token;

import android.text.TextUtils;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenSDKLockedException;

import app.lzma.JsonUtil;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CardStore {

    public SharedPreferencesManager storage;
    public LinkedHashMap<String, StoredCard> cardsByAlias; // mapped by card reference as key
    /**
     * Unlock secret: null means locked, and it is also the key used to decrypt and re-encrypt the
     * stored card list.
     */
    public byte[] key;

    public CardStore(SharedPreferencesManager storage) {
        this.storage = storage;
        this.key = null;
        this.cardsByAlias = null;
    }

    /**
     * Returns a list of {@link BCCard} objects from the shared preferences.
     */
    public List<BCCard> listCards() throws BCTokenException {

        checkUnlocked();
        loadCards();

        LinkedList<BCCard> cards = new LinkedList<>();
        // push inserts at the head, so the result is in reverse map order: cards loaded as A, B, C
        // come back as C, B, A.
        for (Map.Entry<String, StoredCard> entry : cardsByAlias.entrySet()) {
            cards.push(entry.getValue().toBCCard());
        }

        return cards;
    }

    public void addUsedToken(String clientId, UsedTokenDto usedToken) throws BCTokenException {
        checkUnlocked();
        loadCards();

        // An unknown client id is ignored silently and nothing is saved.
        if (cardsByAlias.containsKey(clientId)) {

            LinkedList<UsedTokenDto> usedTokens = cardsByAlias.get(clientId).usedTokens;
            // A card with no used tokens yet gets a fresh list, so its first token yields a
            // one-element list.
            if (usedTokens == null) usedTokens = new LinkedList<>();
            usedTokens.add(usedToken);

            cardsByAlias.get(clientId).usedTokens = usedTokens;
            // Persists every cached card, not only the changed one.
            storage.saveCards(key, new LinkedList<>(cardsByAlias.values()));
            BCLog.d("BCTokenCardManager", "Stored used tokens for " + clientId + " in shared preferences " + TextUtils.join(", ", usedTokens));
        }
    }

    public void setBarcodes(String clientId, LinkedList<BarcodeToken> barcodes) throws BCTokenException {
        checkUnlocked();
        loadCards();

        if (cardsByAlias.containsKey(clientId)) {

            // Replaces the existing barcodes instead of merging with them.
            cardsByAlias.get(clientId).offlineBarcodes = barcodes;
            storage.saveCards(key, new LinkedList<>(cardsByAlias.values()));
            BCLog.d("BCTokenCardManager", "Stored barcodes for " + clientId + " in shared preferences " + TextUtils.join(", ", barcodes));
        }
    }

    public BCCard getCard(String clientId) throws BCTokenException {
        checkUnlocked();
        loadCards();

        StoredCard card = cardsByAlias.get(clientId);
        if (card != null) {
            return card.toBCCard();
        }
        return null;
    }

    public String getCardName(String clientId) throws BCTokenException {
        checkUnlocked();
        loadCards();

        StoredCard card = cardsByAlias.get(clientId);
        if (card != null) {
            // Returns the card's id field, while lookups use its reference as key.
            return card.id;
        }
        return null;
    }

    public void checkUnlocked() throws BCTokenException {
        if (!(key != null)) {
            throw new BCTokenSDKLockedException();
        }
    }

    public final void loadCards() {

        // Loads only once; later calls reuse the map even if storage has changed since.
        if (cardsByAlias == null) {

            String cardsJson = storage.securePrefs.decryptString(key, "KEY_CARDS", null);
            LinkedList<StoredCard> cards;
            try {
                cards = JsonUtil.parseJsonArray(StoredCard.class, cardsJson);
            } catch (JsonParseException e) {
                BCLog.e("BCTokenSharedPreferencesManager", "Failed to get CARDS from shared preferences!");
                // fall back to the accounts stored under the older key
                String accountsJson = storage.securePrefs.decryptString(key, "KEY_ACCOUNTS", null);
                try {
                    cards = JsonUtil.parseJsonArray(StoredCard.class, accountsJson);
                } catch (JsonParseException e1) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to get ACCOUNTS from shared preferences!");
                    // If neither key parses, the map ends up empty, so lookups return null instead
                    // of throwing.
                    cards = new LinkedList<>();
                }
            }
            cardsByAlias = new LinkedHashMap<>();

            for (StoredCard card : cards) {
                // A duplicate reference keeps the later card but in the first card's position.
                cardsByAlias.put(card.reference, card);
            }
        }
    }
}
