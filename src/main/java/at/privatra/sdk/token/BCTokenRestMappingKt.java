/*
 * Converts REST DTOs into SDK model objects with one static function per type, where composite
 * mappers call the smaller ones. A card menu maps to its wallet and card sections, each section
 * maps to its ordered items, a limit maps to its value and velocity, and an overlay maps to its
 * display strategy, type and buttons, which in turn map to an action and a target. Every enum
 * mapping goes through name() and valueOf, so the DTO and model constant names must match. A null
 * optional field in a DTO becomes a null field in the model.
 */
package at.privatra.sdk.token;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedList;

import kotlin.text.StringsKt;

/**
 * Mapping functions from the REST DTOs to the SDK models
 *
 */
public final class BCTokenRestMappingKt {
    /**
     * Extension function to map of the BCTokenDtoCardMenu to BCCardMenu
     *
     */
    @NonNull
    public static final BCCardMenu toBCCardMenu(@NonNull BCTokenDtoCardMenu $this$toBCCardMenu) {
        BCTokenDtoCardMenuSection walletSection = $this$toBCCardMenu.getWalletSection();
        // Sections from the wallet slot are mapped with isWallet true, and sections from the card
        // slot with false, which decides which id each section gets.
        BCCardMenuSection bcWalletSection = walletSection != null ? BCTokenRestMappingKt.toBCCardMenuSection(walletSection, true) : null;

        BCTokenDtoCardMenuSection cardSection = $this$toBCCardMenu.getCardSection();
        BCCardMenuSection bcCardSection = cardSection != null ? BCTokenRestMappingKt.toBCCardMenuSection(cardSection, false) : null;

        return new BCCardMenu(bcWalletSection, bcCardSection);
    }

    /**
     * Extension function to map of the BCTokenDtoCardMenuSection to BCCardMenuSection
     *
     */
    @NonNull
    public static final BCCardMenuSection toBCCardMenuSection(@NonNull BCTokenDtoCardMenuSection $this$toBCCardMenuSection, boolean isWallet) {
        String label = $this$toBCCardMenuSection.getLabel();
        // Wallet sections take their id from the privatra id and card sections from the contract
        // id.
        String id = isWallet ? $this$toBCCardMenuSection.getPrivatraId() : $this$toBCCardMenuSection.getContractId();

        // A raw LinkedList is cast to the typed list when the section is built.
        LinkedList items = new LinkedList();
        // The order list decides both order and membership. For example, the order [a, b, a] with
        // items {a, b, c} yields a, b, a: duplicates repeat, c is dropped, and ids with no item
        // are skipped.
        Iterable<String> itemsOrder = $this$toBCCardMenuSection.getItemsOrder();
        if (itemsOrder != null) {
            for (String itemId : itemsOrder) {
                // When the item map is null, every lookup gives null, so the section ends up with
                // an empty list.
                HashMap<String, BCTokenDtoCardMenuSectionItem> map = $this$toBCCardMenuSection.getItems();
                BCTokenDtoCardMenuSectionItem item = map != null ? map.get(itemId) : null;
                if (item != null) {
                    BCCardMenuSectionItem bcItem = BCTokenRestMappingKt.toBCCardMenuSectionItem(item);
                    if (bcItem != null) {
                        items.add(bcItem);
                    }
                }
            }
        }

        String iconUrl = $this$toBCCardMenuSection.getIconUrl();

        // When itemsOrder is null the section still receives an empty list rather than null.
        return new BCCardMenuSection(id, label, iconUrl, (LinkedList<BCCardMenuSectionItem>) items);
    }

    /**
     * Extension function to map of the BCTokenDtoCardMenuSectionItem to BCCardMenuSectionItem
     *
     */
    @NonNull
    public static final BCCardMenuSectionItem toBCCardMenuSectionItem(@NonNull BCTokenDtoCardMenuSectionItem $this$toBCCardMenuSectionItem) {
        String iconUrl = $this$toBCCardMenuSectionItem.getIconUrl();

        String menuItemUrl = $this$toBCCardMenuSectionItem.getMenuItemUrl();
        String label = $this$toBCCardMenuSectionItem.getLabel();
        String value = $this$toBCCardMenuSectionItem.getValue();
        // url is the same value as menuItemUrl. The type is INFO when it is null or StringsKt.isBlank(url)
        // holds, otherwise URL.
        String url = $this$toBCCardMenuSectionItem.getMenuItemUrl();
        boolean bl = url == null || StringsKt.isBlank(url);
        // For example, a menu item URL of "" or "   " becomes INFO, while a non-blank value such
        // as "x" becomes URL; the value itself is passed on unchanged in either case.
        BCCardMenuItemType menuItemType = bl ? BCCardMenuItemType.INFO : BCCardMenuItemType.URL;

        BCCardMenuSectionItem bcCardMenuSectionItem = new BCCardMenuSectionItem(iconUrl, menuItemUrl, label, value, menuItemType);

        return bcCardMenuSectionItem;
    }

    /**
     * Extension function to map of the BCTokenDtoLimit to BCLimit
     *
     */
    @NonNull
    public static final BCLimit toBCLimit(@NonNull BCTokenDtoLimit $this$toBCLimit) {
        // Value and velocity are mapped only when present; otherwise the model receives null.
        BCLimitValue bcValue = null;
        BCTokenDtoLimitValue value = $this$toBCLimit.getValue();
        if (value != null) {
            bcValue = BCTokenRestMappingKt.toBCLimitValue(value);
        }

        BCLimitVelocity bcVelocity = null;
        BCTokenDtoLimitVelocity velocity = $this$toBCLimit.getVelocity();
        if (velocity != null) {
            bcVelocity = BCTokenRestMappingKt.toBCLimitVelocity(velocity);
        }

        // The per-transaction value is passed through as it is.
        BCLimit bcLimit = new BCLimit(bcValue, bcVelocity, $this$toBCLimit.getPer_tx());

        return bcLimit;
    }

    /**
     * Extension function to map of the BCTokenDtoLimitValue to BCLimitValue
     *
     */
    @NonNull
    public static final BCLimitValue toBCLimitValue(@NonNull BCTokenDtoLimitValue $this$toBCLimitValue) {
        // Arguments are positional in the order p1w, p1d, p4d, p10d and must match the order of
        // the BCLimitValue constructor.
        return new BCLimitValue($this$toBCLimitValue.getP1w(), $this$toBCLimitValue.getP1d(), $this$toBCLimitValue.getP4d(), $this$toBCLimitValue.getP10d());
    }

    /**
     * Extension function to map of the BCTokenDtoLimitVelocity to BCLimitVelocity
     *
     */
    @NonNull
    public static final BCLimitVelocity toBCLimitVelocity(@NonNull BCTokenDtoLimitVelocity $this$toBCLimitVelocity) {
        // Positional order p1h, p1d must match the BCLimitVelocity constructor.
        return new BCLimitVelocity($this$toBCLimitVelocity.getP1h(), $this$toBCLimitVelocity.getP1d());
    }

    /**
     * Extension function to map of the BCTokenDtoOverlay to BCOverlay
     *
     */
    @NonNull
    public static final BCOverlay toBCOverlay(@NonNull BCTokenDtoOverlay $this$toBCOverlay) {
        String title = $this$toBCOverlay.getTitle();
        String body = $this$toBCOverlay.getBody();

        BCOverlayDisplayStrategy displayStrategy = null;
        BCTokenDtoOverlayDisplayStrategy strategy = $this$toBCOverlay.getDisplayStrategy();
        // A BLOCKER overlay with the ICON strategy is switched to IMMEDIATE before mapping, while
        // ICON on any other overlay type is kept.
        if ($this$toBCOverlay.getType() == BCTokenDtoOverlayType.BLOCKER && strategy == BCTokenDtoOverlayDisplayStrategy.ICON) {
            strategy = BCTokenDtoOverlayDisplayStrategy.IMMEDIATE;
        }
        // A missing strategy leaves the display strategy null.
        if (strategy != null) {
            displayStrategy = BCTokenRestMappingKt.toBCOverlayDisplayStrategy(strategy);
        }

        // The delay is a nullable Integer and is passed through unchanged.
        Integer displayStrategyAppearanceDelay = $this$toBCOverlay.getDisplayStrategyAppearanceDelay();

        BCOverlayType overlayType = null;
        BCTokenDtoOverlayType type = $this$toBCOverlay.getType();
        if (type != null) {
            overlayType = BCTokenRestMappingKt.toBCOverlayType(type);
        }

        BCOverlayButton primaryButton = null;
        BCTokenDtoOverlayButton primaryButtonDto = $this$toBCOverlay.getPrimaryButton();
        if (primaryButtonDto != null) {
            primaryButton = BCTokenRestMappingKt.toBCOverlayButton(primaryButtonDto);
        }

        BCOverlayButton secondaryButton = null;
        BCTokenDtoOverlayButton secondaryButtonDto = $this$toBCOverlay.getSecondaryButton();
        if (secondaryButtonDto != null) {
            secondaryButton = BCTokenRestMappingKt.toBCOverlayButton(secondaryButtonDto);
        }

        BCOverlay bcOverlay = new BCOverlay(title, body, displayStrategy, displayStrategyAppearanceDelay, overlayType, primaryButton, secondaryButton);

        return bcOverlay;
    }

    /**
     * Extension function to map of the BCTokenDtoOverlayAction to BCOverlayAction
     *
     */
    @NonNull
    public static final BCOverlayAction toBCOverlayAction(@NonNull BCTokenDtoOverlayAction $this$toBCOverlayAction) {
        // Mapping goes by constant name, so valueOf throws IllegalArgumentException if
        // BCOverlayAction lacks a DTO constant.
        return BCOverlayAction.valueOf($this$toBCOverlayAction.name());
    }

    /**
     * Extension function to map of the BCTokenDtoOverlayButton to BCOverlayButton
     *
     */
    @NonNull
    public static final BCOverlayButton toBCOverlayButton(@NonNull BCTokenDtoOverlayButton $this$toBCOverlayButton) {
        // Label and URL are copied as they are, and action and target are mapped only when
        // present.
        String label = $this$toBCOverlayButton.getLabel();

        BCOverlayAction action = null;
        BCTokenDtoOverlayAction dtoOverlayAction = $this$toBCOverlayButton.getAction();
        if (dtoOverlayAction != null) {
            action = BCTokenRestMappingKt.toBCOverlayAction(dtoOverlayAction);
        }

        String url = $this$toBCOverlayButton.getUrl();

        BCOverlayTarget target = null;
        BCTokenDtoOverlayTarget dtoOverlayTarget = $this$toBCOverlayButton.getTarget();
        if (dtoOverlayTarget != null) {
            target = BCTokenRestMappingKt.toBCOverlayTarget(dtoOverlayTarget);
        }

        BCOverlayButton bcOverlayButton = new BCOverlayButton(label, action, url, target);

        return bcOverlayButton;
    }

    /**
     * Extension function to map of the BCTokenDtoOverlayDisplayStrategy to BCOverlayDisplayStrategy
     *
     */
    @NonNull
    public static final BCOverlayDisplayStrategy toBCOverlayDisplayStrategy(@NonNull BCTokenDtoOverlayDisplayStrategy $this$toBCOverlayDisplayStrategy) {
        // Name-based mapping; a DTO strategy that does not exist in the model enum throws
        // IllegalArgumentException.
        return BCOverlayDisplayStrategy.valueOf($this$toBCOverlayDisplayStrategy.name());
    }

    /**
     * Extension function to map of the BCTokenDtoOverlayTarget to BCOverlayTarget
     *
     */
    @NonNull
    public static final BCOverlayTarget toBCOverlayTarget(@NonNull BCTokenDtoOverlayTarget $this$toBCOverlayTarget) {
        // Name-based mapping; a DTO target name that does not exist in BCOverlayTarget throws
        // IllegalArgumentException.
        return BCOverlayTarget.valueOf($this$toBCOverlayTarget.name());
    }

    /**
     * Extension function to map of the BCTokenDtoOverlayType to BCOverlayType
     *
     */
    @NonNull
    public static final BCOverlayType toBCOverlayType(@NonNull BCTokenDtoOverlayType $this$toBCOverlayType) {
        // Name-based mapping; a DTO type name that does not exist in BCOverlayType throws
        // IllegalArgumentException.
        return BCOverlayType.valueOf($this$toBCOverlayType.name());
    }
}
