/*
 * Copies each view id from the generated R.id class into a static field of the same name, so
 * callers can reach these ids through one holder class. Each field is set once, when the class
 * loads, and cannot be reassigned. The class does nothing else.
 */
package io.voodoo.smash;

/**
 * The view ids the screens read, as the layouts declare them.
 */
public final class ViewIds {
    /**
     * The private constructor means the class is never instantiated; it only holds the static
     * fields.
     */
    private ViewIds() {
    }

    /**
     * Ids whose names begin with itemHome. Each field takes the R.id entry of exactly the same
     * name. Renaming a layout id means renaming the matching field here too, or the build fails on
     * the missing R.id entry.
     */
    public static final int itemHomeBattleUserPicture = R.id.itemHomeBattleUserPicture;
    public static final int itemHomeMessage = R.id.itemHomeMessage;
    public static final int itemHomePlayerList = R.id.itemHomePlayerList;
    public static final int itemHomePlayerPicture = R.id.itemHomePlayerPicture;
    public static final int itemHomeThreadDate = R.id.itemHomeThreadDate;
    public static final int itemHomeThreadDescription = R.id.itemHomeThreadDescription;
    public static final int itemHomeThreadGamePicture = R.id.itemHomeThreadGamePicture;
    public static final int itemHomeThreadGamePictureBorder = R.id.itemHomeThreadGamePictureBorder;
    public static final int itemHomeThreadPlayerName = R.id.itemHomeThreadPlayerName;
    public static final int itemHomeThreadTips = R.id.itemHomeThreadTips;
    public static final int itemHomeTitle = R.id.itemHomeTitle;
    /**
     * Ids whose names begin with itemThread follow the same one-to-one naming with R.id.
     */
    public static final int itemThreadBattleCancelledMessage = R.id.itemThreadBattleCancelledMessage;
    public static final int itemThreadFooterGameFinishedLayout = R.id.itemThreadFooterGameFinishedLayout;
    public static final int itemThreadFooterNewGameButton = R.id.itemThreadFooterNewGameButton;
    public static final int itemThreadFooterPlayButton = R.id.itemThreadFooterPlayButton;
    public static final int itemThreadFooterPlayIcon = R.id.itemThreadFooterPlayIcon;
    public static final int itemThreadFooterPlayLabel = R.id.itemThreadFooterPlayLabel;
    public static final int itemThreadFooterRevengeButton = R.id.itemThreadFooterRevengeButton;
    public static final int itemThreadGameDescription = R.id.itemThreadGameDescription;
    public static final int itemThreadGameLogo = R.id.itemThreadGameLogo;
    public static final int itemThreadRoundCreatorPicture = R.id.itemThreadRoundCreatorPicture;
    public static final int itemThreadRoundCreatorScore = R.id.itemThreadRoundCreatorScore;
    public static final int itemThreadRoundCreatorTotal = R.id.itemThreadRoundCreatorTotal;
    public static final int itemThreadRoundCreatorWinnerBackground = R.id.itemThreadRoundCreatorWinnerBackground;
    public static final int itemThreadRoundLayout = R.id.itemThreadRoundLayout;
    public static final int itemThreadRoundNumber = R.id.itemThreadRoundNumber;
    public static final int itemThreadRoundOpponentPicture = R.id.itemThreadRoundOpponentPicture;
    public static final int itemThreadRoundOpponentScore = R.id.itemThreadRoundOpponentScore;
    public static final int itemThreadRoundOpponentTotal = R.id.itemThreadRoundOpponentTotal;
    public static final int itemThreadRoundOpponentWinnerBackground = R.id.itemThreadRoundOpponentWinnerBackground;
    public static final int itemThreadRoundTotalLabel = R.id.itemThreadRoundTotalLabel;
    /**
     * The itemThreadScores fields come in creator and opponent pairs: crown, picture, score and
     * winner background for each side.
     */
    public static final int itemThreadScoresCreatorCrown = R.id.itemThreadScoresCreatorCrown;
    public static final int itemThreadScoresCreatorPicture = R.id.itemThreadScoresCreatorPicture;
    public static final int itemThreadScoresCreatorScore = R.id.itemThreadScoresCreatorScore;
    public static final int itemThreadScoresCreatorWinnerBackground = R.id.itemThreadScoresCreatorWinnerBackground;
    public static final int itemThreadScoresOpponentCrown = R.id.itemThreadScoresOpponentCrown;
    public static final int itemThreadScoresOpponentPicture = R.id.itemThreadScoresOpponentPicture;
    public static final int itemThreadScoresOpponentScore = R.id.itemThreadScoresOpponentScore;
    public static final int itemThreadScoresOpponentWinnerBackground = R.id.itemThreadScoresOpponentWinnerBackground;
    /**
     * Per-round scores for rounds 1 to 3, with one creator field and one opponent field per round.
     * A fourth round would need its own pair of fields and layout ids.
     */
    public static final int itemThreadScoresRound1CreatorScore = R.id.itemThreadScoresRound1CreatorScore;
    public static final int itemThreadScoresRound1OpponentScore = R.id.itemThreadScoresRound1OpponentScore;
    public static final int itemThreadScoresRound2CreatorScore = R.id.itemThreadScoresRound2CreatorScore;
    public static final int itemThreadScoresRound2OpponentScore = R.id.itemThreadScoresRound2OpponentScore;
    public static final int itemThreadScoresRound3CreatorScore = R.id.itemThreadScoresRound3CreatorScore;
    public static final int itemThreadScoresRound3OpponentScore = R.id.itemThreadScoresRound3OpponentScore;
    public static final int itemThreadScoresTitle = R.id.itemThreadScoresTitle;
    /**
     * Ids not tied to a list item: mainFrame, mainLayout and onboardingLayout.
     */
    public static final int mainFrame = R.id.mainFrame;
    public static final int mainLayout = R.id.mainLayout;
    public static final int onboardingLayout = R.id.onboardingLayout;
    /**
     * The roundCardBackground ids share one prefix and, like the others, mirror R.id by name.
     */
    public static final int roundCardBackgroundBorder = R.id.roundCardBackgroundBorder;
    public static final int roundCardBackgroundContainer = R.id.roundCardBackgroundContainer;
    public static final int roundCardBackgroundContentLayout = R.id.roundCardBackgroundContentLayout;
    public static final int roundCardBackgroundVortex = R.id.roundCardBackgroundVortex;
    public static final int smashErrorRetryButton = R.id.smashErrorRetryButton;
    /**
     * The viewPicker ids also share one prefix and mirror R.id by name.
     */
    public static final int viewPickerBackground = R.id.viewPickerBackground;
    public static final int viewPickerCard = R.id.viewPickerCard;
    public static final int viewPickerClose = R.id.viewPickerClose;
    public static final int viewPickerDash = R.id.viewPickerDash;
    public static final int viewPickerFrameLayout = R.id.viewPickerFrameLayout;
}
