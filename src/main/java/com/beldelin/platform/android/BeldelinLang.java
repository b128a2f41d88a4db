/*
 * Supplies fixed display strings, one method per text slot, with one nested subclass per language
 * overriding the slots it translates. Callers get an object from getInstance, which reads
 * Beldelin.getLang(), lowercases it, and keeps one shared static instance until a later call sees
 * a different code string; only then does it build a fresh object. Text comes from calling slot
 * methods on that object, so dispatch returns the subclass value where one exists and the
 * base-class value otherwise. The final helpers requestFailed and exitPaymentTitle read
 * overridable slots, while the two static getters bypass language selection entirely. No method
 * takes arguments, and the only state is the cached instance and its languageCode.
 */
package com.beldelin.platform.android;

import java.util.Locale;

/**
 * Holds one default value for each text slot. Each nested subclass overrides slots for one
 * language, and getInstance picks the subclass from Beldelin.getLang(). A slot that a subclass does
 * not override returns the value written here. So a new method added here gives every language
 * this value until each subclass overrides it.
 */
public class BeldelinLang {
	// Cached instance for the language it was created for
	private static BeldelinLang instance;
	/**
	 * Records the lowercased code that produced this object; getInstance compares it with the
	 * current code to decide whether the cached object can be reused. The initial "en" is
	 * overwritten by getInstance right after construction, so in practice the field holds whatever
	 * code was requested, for example "xx" for an unrecognised code. It is package-private and
	 * mutable, so code elsewhere in the package that changes it forces the next getInstance call
	 * to build a new object.
	 */
	String languageCode = "en";

	/**
	 * Static, so it is not dispatched through the object getInstance returns: every caller gets
	 * this English text whatever Beldelin.getLang() returns, and no subclass shown replaces it. A
	 * same-named static method added to a subclass would only hide this one, taking effect solely
	 * for calls written against that subclass's name.
	 */
	static String getGoogleSignedInMessage() {
		return "You are signed in with Google.";
	}

	/**
	 * Static like getGoogleSignedInMessage, so the label is identical for every language. To make
	 * it follow the selected language it would have to become an instance method called on the
	 * result of getInstance.
	 */
	static String getSignOutLabel() {
		return "Sign Out";
	}

	/**
	 * Returns the shared object for the current language, creating it only when no object exists
	 * yet or the requested code string differs from the one the cached object was built for.
	 * Selection is by exact string match after lowercasing, and any unmatched code gets the base
	 * class with its English defaults.
	 */
	public static BeldelinLang getInstance() {
		// Beldelin.getLang() must not return null; a null here throws NullPointerException before
		// any fallback is reached. Locale.US keeps the lowercasing independent of the device
		// locale. Under a Turkish default locale, "ID" would lowercase to a dotless-i form and
		// miss the "id" branch. Example: "ZH-TW" becomes "zh-tw" and selects
		// ChineseTraditionalLang.
		String language = Beldelin.getLang().toLowerCase(Locale.US);
		// The reuse test compares code strings, not classes. Example: a call with "ja" builds
		// JapaneseLang and stores "ja"; a second "ja" call returns that same object; a following
		// "jp" call fails the equals check and builds a new JapaneseLang, storing "jp".
		// Alternating between two aliases therefore allocates on every switch, while repeated
		// calls with one alias allocate nothing.
		if (instance == null || !instance.languageCode.equals(language)) {
			// Each branch needs the whole lowercased string to match, so region variants work only
			// where listed: "zh-tw" and "zh-cn" match, but "zh", "zh_tw" with an underscore,
			// "pt-br" or "en-us" match nothing and get the base-class defaults. No string
			// satisfies two branches, so their order does not affect the result. "cn" and "zh-cn"
			// lead to different classes, ChineseLang and ChineseSimplifiedLang, which return
			// different text in many slots.
			if ("tw".equals(language) || "zh-tw".equals(language))
				instance = new ChineseTraditionalLang();
			else if ("kr".equals(language) || "ko".equals(language))
				instance = new KoreanLang();
			else if ("jp".equals(language) || "ja".equals(language))
				instance = new JapaneseLang();
			else if ("vn".equals(language) || "vi".equals(language))
				instance = new VietnameseLang();
			else if ("cn".equals(language))
				instance = new ChineseLang();
			else if ("zh-cn".equals(language))
				instance = new ChineseSimplifiedLang();
			else if ("id".equals(language))
				instance = new IndonesianLang();
			else if ("th".equals(language))
				instance = new ThaiLang();
			else if ("de".equals(language))
				instance = new GermanLang();
			else if ("fr".equals(language))
				instance = new FrenchLang();
			else if ("it".equals(language))
				instance = new ItalianLang();
			else if ("ru".equals(language))
				instance = new RussianLang();
			else if ("tr".equals(language))
				instance = new TurkishLang();
			else if ("pt".equals(language))
				instance = new PortugueseLang();
			else if ("ar".equals(language))
				instance = new ArabicLang();
			else if ("nl".equals(language))
				instance = new DutchLang();
			else if ("es".equals(language))
				instance = new SpanishLang();
			else if ("pl".equals(language))
				instance = new PolishLang();
			else
				instance = new BeldelinLang();

			// Stamps the requested code onto the new object so the next call's comparison can
			// succeed. Without it every new object would keep "en": a run of calls with "ko" would
			// then build a new KoreanLang each time, because "en" never equals "ko". The default
			// branch also receives the requested code, so repeated calls with an unrecognised code
			// such as "xx" reuse one base-class object.
			instance.languageCode = language;
		}
		// Every caller receives the same object until the code changes. A reference kept from an
		// earlier call keeps returning the old language's text after Beldelin.getLang() changes,
		// so code that must follow language changes has to call getInstance again rather than
		// store the result.
		return instance;
	}

	/**
	 * Every subclass overrides this. getGuestLoginShortLabel is a separate slot with the same
	 * English default, so a language can word the two places differently, as PolishLang and
	 * TurkishLang do.
	 */
	String getGuestLoginLabel() {
		return "Guest Login";
	}

	/**
	 * Same English text as getRegisterTitle and getRegisterShortLabel; keeping the three slots
	 * apart lets a language change one alone, as GermanLang does by shortening only
	 * getRegisterShortLabel to "Registr.".
	 */
	String getRegisterLabel() {
		return "Register";
	}

	/**
	 * Zero-length by default. Only ChineseLang, ChineseSimplifiedLang and ChineseTraditionalLang
	 * supply text here; every other language either inherits this value or overrides it with an
	 * empty string, so the result is the same for all of them.
	 */
	String getAccountCaption() {
		return "";
	}

	/**
	 * The default names two input forms separated by a slash; ChineseLang's override has three
	 * slash-separated parts. ArabicLang, ChineseLang, SpanishLang and VietnameseLang return
	 * exactly the same text here as in their getEmailLabel and getUsernameLabel, so a change to
	 * one of those translations has to be repeated in the other two slots to keep them equal.
	 */
	String getEmailUsernameHint() {
		return "Email/Username";
	}

	/**
	 * Pairs with getAccountCaption: empty by default and given text only by ChineseLang,
	 * ChineseSimplifiedLang and ChineseTraditionalLang.
	 */
	String getPasswordCaption() {
		return "";
	}

	/**
	 * The English default is the same word as getPasswordLabel and getPasswordLabelText.
	 * KoreanLang returns identical text here and in getPasswordLabel, but a different text from
	 * getPasswordLabelText.
	 */
	String getPasswordHint() {
		return "Password";
	}

	/**
	 * Empty by default; set only by ChineseLang, ChineseSimplifiedLang and ChineseTraditionalLang.
	 * In the latter two the value is the same escape sequence that opens their
	 * getOptionalEmailHint.
	 */
	String getPhonePrefix() {
		return "";
	}

	/**
	 * Every subclass overrides this, so the English default is reached only through the base-class
	 * fallback for unrecognised codes.
	 */
	String getOptionalEmailHint() {
		return "Email (optional)";
	}

	/**
	 * English default. FrenchLang, GermanLang, ItalianLang, RussianLang and TurkishLang override
	 * it with an empty string, so for "fr", "de", "it", "ru" and "tr" this slot,
	 * getTermsAndPrivacyLabel and getTermsRequiredMessage all come back zero-length instead of
	 * falling back to English. Every other subclass supplies its own text.
	 */
	String getAgreementPrefix() {
		return "I have read and agree to";
	}

	/**
	 * Overridden in every subclass; the languages whose override is empty are the five listed at
	 * getAgreementPrefix.
	 */
	String getTermsAndPrivacyLabel() {
		return "Terms of Service and Privacy Policy";
	}

	/**
	 * For "fr", "de", "it", "ru" and "tr" this returns an empty string, so any message built from
	 * it carries no text for those codes; the method has no inputs and returns the same value on
	 * every call.
	 */
	String getTermsRequiredMessage() {
		return "Please read and accept the Terms of Service and Privacy Policy first.";
	}

	/**
	 * Every subclass overrides this. VietnameseLang returns the same text here as in
	 * getCancelButtonLabel, getCancelShortLabel and cancel.
	 */
	String getBackLabel() {
		return "Back";
	}

	/**
	 * One of three slots whose English default is "Submit", alongside getSubmitButtonLabel and
	 * getConfirmButtonLabel. Languages separate them: DutchLang gives "Insturen " for the submit
	 * slots but "OK " for the confirm slot, and SpanishLang gives "Enviar" against "Aceptar".
	 */
	String getSubmitLabel() {
		return "Submit";
	}

	/**
	 * The default text carries its own trailing colon, as do most overrides; ArabicLang's override
	 * has no colon.
	 */
	String getAccountLabel() {
		return "Account:";
	}

	String getChangeAccountLabel() {
		return "Change Account";
	}

	String getEnteringGameMessage() {
		return "Entering the game...";
	}

	/**
	 * Same English default as getBindAccountTitle; kept as a separate slot so the title can
	 * differ, which it does in several languages.
	 */
	String getBindAccountLabel() {
		return "Bind Account";
	}

	/**
	 * GermanLang and KoreanLang return the same text here as in getChangeAccountPasswordLabel; the
	 * other languages distinguish the two.
	 */
	String getChangePasswordLabel() {
		return "Change Password";
	}

	String getChangeAccountPasswordLabel() {
		return "Change Account Password";
	}

	/**
	 * Empty by default; only ChineseLang, ChineseSimplifiedLang and ChineseTraditionalLang set it,
	 * together with getNewPasswordPrefix. All other overrides of both slots return an empty
	 * string.
	 */
	String getOldPasswordPrefix() {
		return "";
	}

	String getOldPasswordHint() {
		return "Old password";
	}

	String getNewPasswordPrefix() {
		return "";
	}

	String getNewPasswordHint() {
		return "New password";
	}

	/**
	 * Separate from getRepeatPasswordHint; KoreanLang and ThaiLang return identical text for the
	 * two, while the English defaults differ.
	 */
	String getRepeatNewPasswordHint() {
		return "Re-enter new password";
	}

	String getVersionUpdateNoteTitle() {
		return "Version Update Note";
	}

	/**
	 * Unlike the English defaults around it, this slot, the four after it, and the slots from
	 * getBindPhoneTitle through getEnterRealNameHint default to non-ASCII text written as Unicode
	 * escapes. ChineseLang is the only subclass that overrides any of them, so every other
	 * language, including unrecognised codes that get the base class, returns these exact escapes.
	 * ChineseLang's override of this slot is the identical sequence, so its result matches the
	 * default.
	 */
	String getIdCardNumberHint() {
		return "\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7";
	}

	/**
	 * Part of the escaped group described at getIdCardNumberHint; ChineseLang overrides it with
	 * the identical sequence, and no other subclass overrides it.
	 */
	String getNameEmptyMessage() {
		return "\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a";
	}

	String getInvalidIdCardMessage() {
		return "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7";
	}

	String getRealNameRequiredMessage() {
		return "\u767b\u5f55\u5931\u8d25\uff0c\u9700\u8981\u5b9e\u540d\u8ba4\u8bc1";
	}

	/**
	 * The \n escape splits the returned text into two lines; anything that displays it on one
	 * line, or measures its length, sees the line break as a character of the string.
	 */
	String getRealNameLawNotice() {
		return "\u6839\u636e\u300a\u7f51\u7edc\u6e38\u620f\u7ba1\u7406\u6682\u884c\u529e\u6cd5\u300b\n\u7528\u6237\u9700\u8981\u4f7f\u7528\u6709\u6548\u8eab\u4efd\u8bc1\u4ef6\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1";
	}

	/**
	 * One of three cancel slots with the same English default, alongside getCancelShortLabel and
	 * the public cancel. Languages separate them: ChineseLang and ArabicLang return a longer
	 * escape sequence here than in getCancelShortLabel.
	 */
	String getCancelButtonLabel() {
		return "Cancel";
	}

	/**
	 * PolishLang returns the same text here, in getSubmitLabel and in getConfirmButtonLabel,
	 * whereas ChineseLang uses three different sequences for those slots.
	 */
	String getSubmitButtonLabel() {
		return "Submit";
	}

	String getPasswordChangedMessage() {
		return "Password changed";
	}

	/**
	 * Same English default as getBindAccountLabel. ChineseLang, ChineseSimplifiedLang,
	 * ChineseTraditionalLang, ThaiLang, VietnameseLang and DutchLang each return a longer title
	 * than their label, and KoreanLang returns an unrelated sequence that equals its own
	 * getGuestLoginLabel.
	 */
	String getBindAccountTitle() {
		return "Bind Account";
	}

	/**
	 * Empty by default like the other prefix slots; ChineseLang, ChineseSimplifiedLang and
	 * ChineseTraditionalLang give it the same text as their getAccountPrefix and
	 * getAccountCaption.
	 */
	String getAccountPrefixShort() {
		return "";
	}

	/**
	 * ArabicLang, ChineseLang, SpanishLang and VietnameseLang return the same text here as in
	 * getEmailUsernameHint, while ChineseSimplifiedLang and ChineseTraditionalLang use a different
	 * text from their hint.
	 */
	String getEmailLabel() {
		return "Email";
	}

	String getPasswordPrefixShort() {
		return "";
	}

	/**
	 * The default equals getPasswordHint and getPasswordLabelText. Most languages keep the three
	 * equal too; exceptions include KoreanLang, whose getPasswordLabelText differs, and
	 * JapaneseLang, whose getPasswordHint differs.
	 */
	String getPasswordLabel() {
		return "Password";
	}

	String getRepeatPasswordHint() {
		return "Re-enter your password";
	}

	String getCancelShortLabel() {
		return "Cancel";
	}

	/**
	 * Defaults to "Submit" like the two submit slots, but many overrides use a separate value
	 * here: DutchLang returns "OK ", SpanishLang "Aceptar", and ChineseLang a different escape
	 * sequence from its getSubmitButtonLabel.
	 */
	String getConfirmButtonLabel() {
		return "Submit";
	}

	String getAccountBoundMessage() {
		return "Account bound";
	}

	/**
	 * Opens the second escaped group, which runs through getEnterRealNameHint. As with
	 * getIdCardNumberHint, only ChineseLang overrides these, so every other language, English
	 * included, returns the escapes written here.
	 */
	String getBindPhoneTitle() {
		return "\u624b\u673a\u7ed1\u5b9a";
	}

	String getPhoneNumberPrefix() {
		return "\u624b\u673a\u53f7\uff1a";
	}

	String getPhoneNumberHint() {
		return "\u8bf7\u8f93\u5165\u624b\u673a\u53f7";
	}

	String getNextStepLabel() {
		return "\u4e0b\u4e00\u6b65";
	}

	String getValidPhoneMessage() {
		return "\u8bf7\u8f93\u5165\u5408\u6cd5\u7684\u624b\u673a\u53f7";
	}

	String getBindPhoneSecurityNotice() {
		return "\u4e3a\u4e86\u60a8\u7684\u8d26\u53f7\u5b89\u5168\uff0c\u8bf7\u5c3d\u5feb\u7ed1\u5b9a\u624b\u673a";
	}

	String getTrialAccountNotice() {
		return "\u60a8\u662f\u8bd5\u73a9\u8d26\u53f7\uff0c\u8bf7\u7ed1\u5b9a\u540e\u7528\u65b0\u8d26\u53f7\u767b\u5f55";
	}

	/**
	 * Ends with an ASCII colon, like getUsernamePrefix and getPasswordFieldPrefix below it.
	 */
	String getVerificationCodePrefix() {
		return "\u9a8c\u8bc1\u7801:";
	}

	String getVerificationCodeHint() {
		return "\u8f93\u5165\u9a8c\u8bc1\u7801";
	}

	String getUsernamePrefix() {
		return "\u7528\u6237\u540d:";
	}

	/**
	 * Contains a run of four ASCII spaces between its escapes; the spaces are part of the returned
	 * text and count toward its length.
	 */
	String getPasswordFieldPrefix() {
		return "\u5bc6    \u7801:";
	}

	String getFetchCodeLabel() {
		return "\u83b7\u53d6\u9a8c\u8bc1\u7801";
	}

	String getRealNameAuthTitle() {
		return "\u5b9e\u540d\u8ba4\u8bc1";
	}

	String getEnterRealNameHint() {
		return "\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d";
	}

	/**
	 * FrenchLang and DutchLang override this with the same English word as the default, so their
	 * result is unchanged; DutchLang and GermanLang do the same for getUpdateLabel.
	 */
	String getExitLabel() {
		return "Exit";
	}

	String getUpdateLabel() {
		return "Update";
	}

	/**
	 * Public, unlike the package-private getCancelButtonLabel and getCancelShortLabel, so code
	 * outside this package can call it on the object from getInstance. Overrides must stay public,
	 * since Java does not allow narrowing an inherited method's access.
	 */
	public String cancel() {
		return "Cancel";
	}

	/**
	 * KoreanLang returns the same text here as in its cancel, so for "ko" and "kr" the two buttons
	 * read alike.
	 */
	String getCancelUpdateLabel() {
		return "Cancel Update";
	}

	String getUpdateErrorMessage() {
		return "Update Error";
	}

	/**
	 * Also read through the final exitPaymentTitle, so an override here changes both results.
	 */
	String getClosePaymentPageMessage() {
		return "Close the payment page?";
	}

	String getCancelLoginMessage() {
		return "Are you sure you want to cancel logging in?";
	}

	/**
	 * Overriding this also changes requestFailed, which returns whatever this method returns for
	 * the current object.
	 */
	String getNetworkFailureMessage() {
		return "Failed to connect to network.";
	}

	/**
	 * Final, so no subclass can change it, but the call inside is dispatched on the runtime class.
	 * Example: on the object built for "ar" it returns ArabicLang's network text, and on the
	 * object built for an unknown code such as "xx" it returns "Failed to connect to network.".
	 */
	final String requestFailed() {
		return getNetworkFailureMessage();
	}

	/**
	 * Works like requestFailed: final itself, while getClosePaymentPageMessage is dispatched, so
	 * on the object built for "de" it returns GermanLang's question and for unknown codes the
	 * English default.
	 */
	final String exitPaymentTitle() {
		return getClosePaymentPageMessage();
	}

	String getLoginCanceledMessage() {
		return "Sign In Canceled";
	}

	/**
	 * FrenchLang returns "connexion" here and in getSignInLabel, getSignInTitle and
	 * getSignInShortLabel alike.
	 */
	String getSignedInLabel() {
		return "Signed in";
	}

	String getSignInLabel() {
		return "Sign In";
	}

	/**
	 * Empty by default; set only by ChineseLang, ChineseSimplifiedLang and ChineseTraditionalLang,
	 * each to the same text as its getAccountPrefixShort and getAccountCaption.
	 */
	String getAccountPrefix() {
		return "";
	}

	/**
	 * Public like cancel, ok and notSupport, so reachable from outside the package. VietnameseLang
	 * overrides it with the same English text as this default.
	 */
	public String loading() {
		return "Loading...";
	}

	String getUsernameLabel() {
		return "Username";
	}

	/**
	 * Same pattern as getAccountPrefix: in ChineseLang, ChineseSimplifiedLang and
	 * ChineseTraditionalLang it equals getPasswordPrefixShort and getPasswordCaption, and it is
	 * empty everywhere else.
	 */
	String getPasswordPrefix() {
		return "";
	}

	/**
	 * IndonesianLang and ItalianLang write their overrides as two literals joined with +, which
	 * still yields one fixed string; the leading space of the second literal is what separates the
	 * two parts.
	 */
	public String notSupport() {
		return "Device does not support this function. Please register or login.";
	}

	String getPasswordLabelText() {
		return "Password";
	}

	/**
	 * Overrides vary in length from "Ja" in GermanLang to "Conferma" in ItalianLang; in several
	 * languages the value equals getConfirmButtonLabel, but not in GermanLang, ItalianLang or
	 * ChineseLang.
	 */
	public String ok() {
		return "Okay";
	}

	String getSignInTitle() {
		return "Sign In";
	}

	String getRegisterTitle() {
		return "Register";
	}

	String getGuestLoginShortLabel() {
		return "Guest Login";
	}

	/**
	 * The default ends with a colon. KoreanLang overrides it with an empty string, the only
	 * language whose value here has no text.
	 */
	String getOtherAccountLabel() {
		return "Other Account:";
	}

	String getForgotPasswordLabel() {
		return "Forgot password";
	}

	/**
	 * ChineseLang does not override this slot, so for "cn" it returns this English text, while
	 * "zh-cn", "tw" and "zh-tw" get their own. SpanishLang overrides it with the same English text
	 * as the default.
	 */
	String getPreviousGoogleAccountLabel() {
		return "Previous Google Account";
	}

	String getSelectLoginModeLabel() {
		return "Select login mode";
	}

	/**
	 * Most overrides return the ASCII word Facebook alone or with extra text; ArabicLang's
	 * override contains no ASCII letters.
	 */
	String getFacebookLabel() {
		return "Facebook";
	}

	String getRegisterShortLabel() {
		return "Register";
	}

	String getSignInShortLabel() {
		return "Sign in";
	}

	/**
	 * Empty by default. ChineseLang, ChineseSimplifiedLang, ChineseTraditionalLang,
	 * IndonesianLang, JapaneseLang and ThaiLang return "Yahoo"; every other language either
	 * inherits this empty value or overrides it with an empty string.
	 */
	String getYahooLabel() {
		return "";
	}

	/**
	 * Selected only by "ar". The class is final and every override in it is final. It leaves the
	 * caption and prefix slots and getYahooLabel to the empty base defaults, and every slot of the
	 * escaped group to the base escapes.
	 */
	static final class ArabicLang extends BeldelinLang {
		/**
		 * Differs from this class's getGuestLoginShortLabel, so the two guest entries return
		 * different text.
		 */
		@Override
		final String getGuestLoginLabel() {
			return "\u062f\u062e\u0648\u0644 \u0643\u0632\u0627\u0626\u0631";
		}

		@Override
		final String getRegisterLabel() {
			return "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644";
		}

		/**
		 * getEmailLabel and getUsernameLabel in this class return this exact sequence, so a change
		 * to the translation has to be made in all three to keep them equal.
		 */
		@Override
		final String getEmailUsernameHint() {
			return "\u0627\u0643\u062b\u0631 \u0645\u0646 \u062d\u0631\u0641 \u0627\u0648 \u0628\u0631\u064a\u062f \u0627\u0644\u0643\u062a\u0631\u0648\u0646\u064a";
		}

		/**
		 * Same sequence as getPasswordLabel and getPasswordLabelText in this class.
		 */
		@Override
		final String getPasswordHint() {
			return "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631";
		}

		@Override
		final String getOptionalEmailHint() {
			return "\u0627\u0644\u0628\u0631\u064a\u062f \u0627\u0644\u0627\u0644\u0643\u062a\u0631\u0648\u0646\u064a(\u0627\u062e\u062a\u064a\u0627\u0631\u064a)";
		}

		@Override
		final String getAgreementPrefix() {
			return "\u0642\u0631\u0623\u062a \u0648\u0645\u0648\u0627\u0641\u0642";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "\u0634\u0631\u0648\u0637 \u0627\u0644\u062e\u062f\u0645\u0627\u062a \u0648\u0633\u064a\u0627\u0633\u0629 \u0627\u0644\u062e\u0635\u0648\u0635\u064a\u0629";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0642\u0631\u0627\u0621\u0629 \u062b\u0645 \u0627\u0644\u0645\u0648\u0627\u0641\u0642\u0629 \u0639\u0644\u0649 \u0634\u0631\u0648\u0637 \u0627\u0644\u062e\u062f\u0645\u0627\u062a \u0648\u0633\u064a\u0627\u0633\u0629 \u0627\u0644\u062e\u0635\u0648\u0635\u064a\u0629";
		}

		@Override
		final String getBackLabel() {
			return "\u0631\u062c\u0648\u0639";
		}

		@Override
		final String getSubmitLabel() {
			return "\u0645\u0648\u0627\u0641\u0642\u0647";
		}

		@Override
		final String getAccountLabel() {
			return "\u0627\u0644\u062d\u0633\u0627\u0628 \u0627\u0644\u062d\u0627\u0644\u064a";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\u062a\u063a\u064a\u0631 \u0627\u0644\u062d\u0633\u0627\u0628";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\u064a\u062a\u0645 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u0644\u0639\u0628\u0647";
		}

		@Override
		final String getBindAccountLabel() {
			return "\u0631\u0628\u0637 \u0627\u0644\u062d\u0633\u0627\u0628";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u062a\u063a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\u062a\u063a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0633\u0631 \u0627\u0644\u062d\u0633\u0627\u0628";
		}

		@Override
		final String getOldPasswordHint() {
			return "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 \u0627\u0644\u0627\u0635\u0644\u064a\u0647";
		}

		@Override
		final String getNewPasswordHint() {
			return "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 \u0627\u0644\u062c\u062f\u064a\u062f\u0647";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0639\u0627\u062f\u0629 \u0627\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 \u0627\u0644\u062c\u062f\u064a\u062f\u0629";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "\u0645\u0644\u0627\u062d\u0638\u0629 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0646\u0633\u062e\u0647";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u063a\u064a\u064a\u0631";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "\u0645\u0648\u0627\u0641\u0642\u0629";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u062a\u0645 \u062a\u063a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 \u0628\u0646\u062c\u0627\u062d";
		}

		@Override
		final String getBindAccountTitle() {
			return "\u0631\u0628\u0637 \u0627\u0644\u062d\u0633\u0627\u0628";
		}

		@Override
		final String getEmailLabel() {
			return "\u0627\u0643\u062b\u0631 \u0645\u0646 \u062d\u0631\u0641 \u0627\u0648 \u0628\u0631\u064a\u062f \u0627\u0644\u0643\u062a\u0631\u0648\u0646\u064a";
		}

		@Override
		final String getPasswordLabel() {
			return "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631";
		}

		/**
		 * Matches getPasswordHint except for one trailing space, so an equality test between the
		 * two returns false.
		 */
		@Override
		final String getRepeatPasswordHint() {
			return "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 ";
		}

		/**
		 * Shares its text, including the trailing space, with cancel in this class.
		 */
		@Override
		final String getCancelShortLabel() {
			return "\u0627\u0644\u063a\u0627\u0621 ";
		}

		/**
		 * Same sequence as ok in this class.
		 */
		@Override
		final String getConfirmButtonLabel() {
			return "\u0646\u0639\u0645";
		}

		@Override
		final String getAccountBoundMessage() {
			return "\u062a\u0645 \u0627\u0644\u0631\u0628\u0637 \u0628\u0646\u062c\u0627\u062d";
		}

		@Override
		final String getExitLabel() {
			return "\u062e\u0631\u0648\u062c";
		}

		@Override
		final String getUpdateLabel() {
			return "\u062a\u062d\u062f\u064a\u062b";
		}

		@Override
		public final String cancel() {
			return "\u0627\u0644\u063a\u0627\u0621 ";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "\u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u062d\u062f\u064a\u062b";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "\u0641\u0634\u0644 \u0641\u064a \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u062d\u062f\u064a\u062b";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u0647\u0644 \u062a\u0631\u064a\u062f \u0641\u0639\u0644\u0627 \u0627\u063a\u0644\u0627\u0642 \u0635\u0641\u062d\u0629 \u0627\u0644\u062f\u0641\u0639\u061f";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\u0647\u0644 \u062a\u0631\u064a\u062f \u0641\u0639\u0644\u0627 \u0627\u0644\u063a\u0627\u0621 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u061f";
		}

		/**
		 * Also what requestFailed returns when "ar" is the current code.
		 */
		@Override
		final String getNetworkFailureMessage() {
			return "\u062e\u0637\u0627\u0621 \u0641\u064a \u0634\u0628\u0643\u0629 \u0627\u0644\u0627\u062a\u0635\u0627\u0644";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "\u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u062f\u062e\u0648\u0644 ";
		}

		@Override
		final String getSignedInLabel() {
			return "\u0646\u062c\u0627\u062d \u0627\u0644\u062f\u062e\u0648\u0627";
		}

		@Override
		final String getSignInLabel() {
			return "\u0627\u0644\u062f\u062e\u0648\u0644 \u0628\u0631\u0642\u0645 \u0627\u0644\u062d\u0633\u0627\u0628";
		}

		/**
		 * Declared public because the base method is public; the final modifier adds nothing
		 * beyond what the final class already prevents.
		 */
		@Override
		public final String loading() {
			return "\u064a\u062a\u0645 \u0627\u0644\u062a\u062d\u0645\u064a\u0644";
		}

		@Override
		final String getUsernameLabel() {
			return "\u0627\u0643\u062b\u0631 \u0645\u0646 \u062d\u0631\u0641 \u0627\u0648 \u0628\u0631\u064a\u062f \u0627\u0644\u0643\u062a\u0631\u0648\u0646\u064a";
		}

		@Override
		public final String notSupport() {
			return "\u0647\u0630\u0627 \u0627\u0644\u062c\u0647\u0627\u0632 \u063a\u064a\u0631 \u0645\u062a\u0648\u0627\u0641\u0642 \u0645\u0639 \u0647\u0630\u0647 \u0627\u0644\u0648\u0638\u064a\u0641\u0647 , \u0627\u0644\u0631\u062c\u0627\u0621 \u0645\u062d\u0627\u0648\u0644\u0629 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0648 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 ";
		}

		@Override
		final String getPasswordLabelText() {
			return "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631";
		}

		@Override
		public final String ok() {
			return "\u0646\u0639\u0645";
		}

		@Override
		final String getSignInTitle() {
			return "\u062f\u062e\u0648\u0644";
		}

		@Override
		final String getRegisterTitle() {
			return "\u062a\u0633\u062c\u064a\u0644 \u062f\u062e\u0648\u0644";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "\u0627\u0644\u062f\u062e\u0648\u0644 \u0643\u0632\u0627\u0626\u0631";
		}

		@Override
		final String getOtherAccountLabel() {
			return "\u0627\u0644\u062f\u062e\u0648\u0644 \u0628\u062d\u0633\u0627\u0628 \u0627\u062e\u0631";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\u0646\u0633\u064a\u062a \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631\u061f";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			// Keeps the ASCII word Google embedded in the escaped text.
			return "\u062d\u0633\u0627\u0628 Google \u0627\u0644\u0633\u0627\u0628\u0642";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "\u0627\u062e\u062a\u064a\u0627\u0631 \u0637\u0631\u064a\u0642\u0629 \u0627\u0644\u062f\u062e\u0648\u0644";
		}

		@Override
		final String getFacebookLabel() {
			return "\u062f\u062e\u0648\u0644 \u0639\u0646 \u0637\u0631\u064a\u0642 \u0627\u0644\u0641\u064a\u0633 \u0628\u0648\u0643";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\u062a\u0633\u062c\u064a\u0644 \u062f\u062e\u0648\u0644";
		}

		@Override
		final String getSignInShortLabel() {
			return "\u062f\u062e\u0648\u0644";
		}
	}

	/**
	 * Selected only by "cn"; "zh-cn" selects ChineseSimplifiedLang instead. It overrides every
	 * overridable slot except getPreviousGoogleAccountLabel, which therefore returns the English
	 * default, and it is the only subclass that overrides any slot of the escaped group. Final,
	 * with every override final.
	 */
	static final class ChineseLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "\u6e38\u5ba2";
		}

		@Override
		final String getRegisterLabel() {
			return "\u8d26\u53f7\u6ce8\u518c";
		}

		/**
		 * The caption slots here carry an ASCII colon. getAccountCaption, getAccountPrefixShort
		 * and getAccountPrefix all return this same sequence in this class, so they have to be
		 * edited together to stay equal.
		 */
		@Override
		final String getAccountCaption() {
			return "\u8d26\u53f7:";
		}

		@Override
		final String getEmailUsernameHint() {
			return "\u624b\u673a\u53f7/\u90ae\u7bb1/\u7528\u6237\u540d";
		}

		/**
		 * Same sequence as getPasswordPrefixShort and getPasswordPrefix in this class, colon
		 * included.
		 */
		@Override
		final String getPasswordCaption() {
			return "\u5bc6\u7801:";
		}

		@Override
		final String getPasswordHint() {
			return "\u8bf7\u8f93\u5165\u5bc6\u7801";
		}

		@Override
		final String getPhonePrefix() {
			return "\u624b\u673a:";
		}

		@Override
		final String getOptionalEmailHint() {
			return "\u624b\u673a\u53f7\u7801";
		}

		@Override
		final String getAgreementPrefix() {
			return "\u5df2\u9605\u8bfb\u5e76\u540c\u610f";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "\u4f7f\u7528\u6761\u6b3e\u548c\u9690\u79c1\u653f\u7b56";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "\u8bf7\u5148\u9605\u8bfb\u5e76\u63a5\u53d7\u6211\u4eec\u7684\u4f7f\u7528\u8005\u534f\u8bae\u53ca\u4fdd\u5bc6\u6761\u6b3e";
		}

		@Override
		final String getBackLabel() {
			return "\u8fd4\u56de";
		}

		@Override
		final String getSubmitLabel() {
			return "\u63d0\u4ea4\u6ce8\u518c";
		}

		@Override
		final String getAccountLabel() {
			return "\u5f53\u524d\u8d26\u53f7:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\u66f4\u6362\u8d26\u53f7";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\u6b63\u5728\u8fdb\u5165\u6e38\u620f...";
		}

		@Override
		final String getBindAccountLabel() {
			return "\u7ed1\u5b9a\u8d26\u53f7";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u4fee\u6539\u5bc6\u7801";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\u4fee\u6539\u8d26\u53f7\u5bc6\u7801";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "\u539f\u5bc6\u7801:";
		}

		@Override
		final String getOldPasswordHint() {
			return "\u8bf7\u8f93\u5165\u539f\u5bc6\u7801";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "\u65b0\u5bc6\u7801:";
		}

		@Override
		final String getNewPasswordHint() {
			return "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "\u8bf7\u786e\u8ba4\u65b0\u5bc6\u7801";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "\u7248\u672c\u66f4\u65b0\u63d0\u793a";
		}

		/**
		 * This override and the four after it return exactly the base-class escape sequences, so
		 * ChineseLang gives the same result as any language that inherits them.
		 */
		@Override
		final String getIdCardNumberHint() {
			return "\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7";
		}

		@Override
		final String getNameEmptyMessage() {
			return "\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a";
		}

		@Override
		final String getInvalidIdCardMessage() {
			return "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7";
		}

		@Override
		final String getRealNameRequiredMessage() {
			return "\u767b\u5f55\u5931\u8d25\uff0c\u9700\u8981\u5b9e\u540d\u8ba4\u8bc1";
		}

		@Override
		final String getRealNameLawNotice() {
			return "\u6839\u636e\u300a\u7f51\u7edc\u6e38\u620f\u7ba1\u7406\u6682\u884c\u529e\u6cd5\u300b\n\u7528\u6237\u9700\u8981\u4f7f\u7528\u6709\u6548\u8eab\u4efd\u8bc1\u4ef6\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\u53d6\u6d88\u4fee\u6539";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "\u63d0\u4ea4\u4fee\u6539";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u5bc6\u7801\u4fee\u6539\u6210\u529f";
		}

		@Override
		final String getBindAccountTitle() {
			return "\u7ed1\u5b9a\u6b63\u5f0f\u8d26\u53f7";
		}

		@Override
		final String getAccountPrefixShort() {
			return "\u8d26\u53f7:";
		}

		@Override
		final String getEmailLabel() {
			return "\u624b\u673a\u53f7/\u90ae\u7bb1/\u7528\u6237\u540d";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "\u5bc6\u7801:";
		}

		@Override
		final String getPasswordLabel() {
			return "\u8bf7\u8f93\u5165\u5bc6\u7801";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "\u8bf7\u786e\u8ba4\u5bc6\u7801";
		}

		@Override
		final String getCancelShortLabel() {
			return "\u53d6\u6d88";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "\u786e\u5b9a";
		}

		@Override
		final String getAccountBoundMessage() {
			return "\u7ed1\u5b9a\u6210\u529f";
		}

		/**
		 * From here through getEnterRealNameHint the overrides again repeat the base escapes, with
		 * the one exception of getPhoneNumberPrefix.
		 */
		@Override
		final String getBindPhoneTitle() {
			return "\u624b\u673a\u7ed1\u5b9a";
		}

		@Override
		final String getPhoneNumberPrefix() {
			return "\u624b\u673a\u53f7:";
		}

		@Override
		final String getPhoneNumberHint() {
			return "\u8bf7\u8f93\u5165\u624b\u673a\u53f7";
		}

		@Override
		final String getNextStepLabel() {
			return "\u4e0b\u4e00\u6b65";
		}

		@Override
		final String getValidPhoneMessage() {
			return "\u8bf7\u8f93\u5165\u5408\u6cd5\u7684\u624b\u673a\u53f7";
		}

		@Override
		final String getBindPhoneSecurityNotice() {
			return "\u4e3a\u4e86\u60a8\u7684\u8d26\u53f7\u5b89\u5168\uff0c\u8bf7\u5c3d\u5feb\u7ed1\u5b9a\u624b\u673a";
		}

		@Override
		final String getTrialAccountNotice() {
			return "\u60a8\u662f\u8bd5\u73a9\u8d26\u53f7\uff0c\u8bf7\u7ed1\u5b9a\u540e\u7528\u65b0\u8d26\u53f7\u767b\u5f55";
		}

		@Override
		final String getVerificationCodePrefix() {
			return "\u9a8c\u8bc1\u7801:";
		}

		@Override
		final String getVerificationCodeHint() {
			return "\u8f93\u5165\u9a8c\u8bc1\u7801";
		}

		@Override
		final String getUsernamePrefix() {
			return "\u7528\u6237\u540d:";
		}

		@Override
		final String getPasswordFieldPrefix() {
			return "\u5bc6    \u7801:";
		}

		@Override
		final String getFetchCodeLabel() {
			return "\u83b7\u53d6\u9a8c\u8bc1\u7801";
		}

		@Override
		final String getRealNameAuthTitle() {
			return "\u5b9e\u540d\u8ba4\u8bc1";
		}

		@Override
		final String getEnterRealNameHint() {
			return "\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d";
		}

		@Override
		final String getExitLabel() {
			return "\u9000\u51fa";
		}

		@Override
		final String getUpdateLabel() {
			return "\u66f4\u65b0";
		}

		@Override
		public final String cancel() {
			return "\u53d6\u6d88";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "\u53d6\u6d88\u66f4\u65b0";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "\u66f4\u65b0\u5931\u8d25";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u60a8\u786e\u5b9a\u8981\u5173\u95ed\u5145\u503c\u9875\u9762\u5417\uff1f";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\u4f60\u786e\u5b9a\u8981\u53d6\u6d88\u767b\u5f55\u5417\uff1f";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "\u8054\u7f51\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "\u53d6\u6d88\u767b\u5f55";
		}

		@Override
		final String getSignedInLabel() {
			return "\u767b\u5f55\u6210\u529f";
		}

		@Override
		final String getSignInLabel() {
			return "\u8d26\u53f7\u767b\u5f55";
		}

		@Override
		final String getAccountPrefix() {
			return "\u8d26\u53f7:";
		}

		@Override
		public final String loading() {
			return "\u52a0\u8f7d\u4e2d...";
		}

		@Override
		final String getUsernameLabel() {
			return "\u624b\u673a\u53f7/\u90ae\u7bb1/\u7528\u6237\u540d";
		}

		@Override
		final String getPasswordPrefix() {
			return "\u5bc6\u7801:";
		}

		@Override
		public final String notSupport() {
			return "\u6b64\u8bbe\u5907\u4e0d\u517c\u5bb9\u6b64\u529f\u80fd\uff0c\u8acb\u60a8\u5c1d\u8bd5\u6ce8\u518c\u767b\u5f55";
		}

		@Override
		final String getPasswordLabelText() {
			return "\u8bf7\u8f93\u5165\u5bc6\u7801";
		}

		/**
		 * Returns a different escape sequence from this class's getConfirmButtonLabel, and the
		 * same one that ChineseTraditionalLang returns from its ok.
		 */
		@Override
		public final String ok() {
			return "\u78ba\u5b9a";
		}

		@Override
		final String getSignInTitle() {
			return "\u767b\u5f55";
		}

		@Override
		final String getRegisterTitle() {
			return "\u6ce8\u518c\u8d26\u53f7";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "\u5feb\u901f\u8bd5\u73a9";
		}

		@Override
		final String getOtherAccountLabel() {
			return "\u7528\u5176\u4ed6\u8d26\u53f7\u767b\u5f55:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\u5fd8\u8bb0\u5bc6\u7801\uff1f";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "\u9009\u62e9\u767b\u5f55\u65b9\u5f0f";
		}

		/**
		 * ASCII Facebook followed by a space and escaped text; ChineseSimplifiedLang's version has
		 * no space.
		 */
		@Override
		final String getFacebookLabel() {
			return "Facebook \u767b\u5f55";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\u6ce8\u518c";
		}

		@Override
		final String getSignInShortLabel() {
			return "\u767b\u5f55";
		}

		/**
		 * Returns "Yahoo" where the base default is empty.
		 */
		@Override
		final String getYahooLabel() {
			return "Yahoo";
		}
	}

	/**
	 * Selected only by "zh-cn". Unlike ChineseLang it overrides getPreviousGoogleAccountLabel but
	 * none of the escaped group, so those slots return the base escapes. Final, with every
	 * override final.
	 */
	static final class ChineseSimplifiedLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "\u6e38\u5ba2";
		}

		@Override
		final String getRegisterLabel() {
			return "\u5e10\u53f7\u6ce8\u518c";
		}

		/**
		 * No colon here, unlike ChineseLang; getAccountCaption, getAccountPrefixShort and
		 * getAccountPrefix share this text in this class.
		 */
		@Override
		final String getAccountCaption() {
			return "\u5e10\u53f7";
		}

		@Override
		final String getEmailUsernameHint() {
			return "\u591a\u4e2a\u5b57\u7b26\u6216\u90ae\u7bb1";
		}

		@Override
		final String getPasswordCaption() {
			return "\u5bc6\u7801";
		}

		@Override
		final String getPasswordHint() {
			return "\u8bf7\u8f93\u5165\u5bc6\u7801";
		}

		/**
		 * Returns the same sequence that opens this class's getOptionalEmailHint.
		 */
		@Override
		final String getPhonePrefix() {
			return "\u90ae\u7bb1";
		}

		@Override
		final String getOptionalEmailHint() {
			return "\u90ae\u7bb1(\u5efa\u8bae\u586b\u5199)";
		}

		@Override
		final String getAgreementPrefix() {
			return "\u5df2\u9605\u8bfb\u5e76\u540c\u610f";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "\u4f7f\u7528\u6761\u6b3e\u548c\u9690\u79c1\u653f\u7b56";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "\u8bf7\u5148\u9605\u8bfb\u5e76\u63a5\u53d7\u6211\u4eec\u7684\u4f7f\u7528\u8005\u534f\u8bae\u53ca\u4fdd\u5bc6\u6761\u6b3e";
		}

		@Override
		final String getBackLabel() {
			return "\u8fd4\u56de";
		}

		@Override
		final String getSubmitLabel() {
			return "\u63d0\u4ea4\u6ce8\u518c";
		}

		@Override
		final String getAccountLabel() {
			return "\u5f53\u524d\u5e10\u53f7:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\u66f4\u6362\u5e10\u53f7";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\u6b63\u5728\u8fdb\u5165\u6e38\u620f...";
		}

		@Override
		final String getBindAccountLabel() {
			return "\u7ed1\u5b9a\u5e10\u53f7";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u4fee\u6539\u5bc6\u7801";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\u4fee\u6539\u5e10\u53f7\u5bc6\u7801";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "\u539f\u5bc6\u7801";
		}

		@Override
		final String getOldPasswordHint() {
			return "\u8bf7\u8f93\u5165\u539f\u5bc6\u7801";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "\u65b0\u5bc6\u7801";
		}

		@Override
		final String getNewPasswordHint() {
			return "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "\u8bf7\u786e\u8ba4\u65b0\u5bc6\u7801";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "\u7248\u672c\u66f4\u65b0\u63d0\u793a";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\u53d6\u6d88\u4fee\u6539";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "\u63d0\u4ea4\u4fee\u6539";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u5bc6\u7801\u4fee\u6539\u6210\u529f";
		}

		@Override
		final String getBindAccountTitle() {
			return "\u7ed1\u5b9a\u6b63\u5f0f\u5e10\u53f7";
		}

		@Override
		final String getAccountPrefixShort() {
			return "\u5e10\u53f7";
		}

		/**
		 * Differs from this class's getEmailUsernameHint and getUsernameLabel, which share one
		 * text between them.
		 */
		@Override
		final String getEmailLabel() {
			return "\u8bf7\u8f93\u5165\u90ae\u7bb1";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "\u5bc6\u7801";
		}

		@Override
		final String getPasswordLabel() {
			return "\u8bf7\u8f93\u5165\u5bc6\u7801";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "\u8bf7\u786e\u8ba4\u5bc6\u7801";
		}

		@Override
		final String getCancelShortLabel() {
			return "\u53d6\u6d88";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "\u786e\u5b9a";
		}

		@Override
		final String getAccountBoundMessage() {
			return "\u7ed1\u5b9a\u6210\u529f";
		}

		@Override
		final String getExitLabel() {
			return "\u9000\u51fa";
		}

		@Override
		final String getUpdateLabel() {
			return "\u66f4\u65b0";
		}

		@Override
		public final String cancel() {
			return "\u53d6\u6d88";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "\u53d6\u6d88\u66f4\u65b0";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "\u66f4\u65b0\u5931\u8d25";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u60a8\u786e\u5b9a\u8981\u5173\u95ed\u50a8\u503c\u9875\u9762\u5417?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\u4f60\u786e\u5b9a\u8981\u53d6\u6d88\u767b\u5f55\u5417?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "\u8054\u7f51\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "\u53d6\u6d88\u767b\u5f55";
		}

		@Override
		final String getSignedInLabel() {
			return "\u767b\u5f55\u6210\u529f";
		}

		@Override
		final String getSignInLabel() {
			return "\u5e10\u53f7\u767b\u5f55";
		}

		@Override
		final String getAccountPrefix() {
			return "\u5e10\u53f7";
		}

		@Override
		public final String loading() {
			return "\u52a0\u8f7d\u200b\u200b\u4e2d...";
		}

		@Override
		final String getUsernameLabel() {
			return "\u591a\u4e2a\u5b57\u7b26\u6216\u90ae\u7bb1";
		}

		@Override
		final String getPasswordPrefix() {
			return "\u5bc6\u7801";
		}

		@Override
		public final String notSupport() {
			return "\u6b64\u8bbe\u5907\u4e0d\u652f\u6301\u6b64\u529f\u80fd,\u8bf7\u60a8\u5c1d\u8bd5\u6ce8\u518c\u767b\u5f55";
		}

		@Override
		final String getPasswordLabelText() {
			return "\u8bf7\u8f93\u5165\u5bc6\u7801";
		}

		@Override
		public final String ok() {
			return "\u786e\u5b9a";
		}

		@Override
		final String getSignInTitle() {
			return "\u767b\u5f55";
		}

		@Override
		final String getRegisterTitle() {
			return "\u6ce8\u518c\u5e10\u53f7";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "\u5feb\u901f\u8bd5\u73a9";
		}

		@Override
		final String getOtherAccountLabel() {
			return "\u7528\u5176\u4ed6\u5e10\u53f7\u767b\u5f55:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\u5fd8\u8bb0\u5bc6\u7801?";
		}

		/**
		 * Embeds ASCII Google between escapes with no spaces.
		 */
		@Override
		final String getPreviousGoogleAccountLabel() {
			return "\u65e7Google\u8d26\u53f7";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "\u9009\u62e9\u767b\u5f55\u65b9\u5f0f";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook\u767b\u5f55";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\u6ce8\u518c";
		}

		@Override
		final String getSignInShortLabel() {
			return "\u767b\u5f55";
		}

		@Override
		final String getYahooLabel() {
			return "Yahoo";
		}
	}

	/**
	 * Selected by "tw" or "zh-tw"; alternating between the two codes rebuilds the object because
	 * getInstance compares code strings. Declared without final, and its cancel, loading,
	 * notSupport and ok overrides are not final either, so a further subclass could replace those
	 * four, while every other override here is final. Like ChineseSimplifiedLang it leaves only
	 * the escaped group to the base class.
	 */
	static class ChineseTraditionalLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "\u904a\u5ba2";
		}

		@Override
		final String getRegisterLabel() {
			return "\u5e33\u865f\u8a3b\u518a";
		}

		/**
		 * No colon, and the same sequence as getAccountPrefixShort and getAccountPrefix in this
		 * class.
		 */
		@Override
		final String getAccountCaption() {
			return "\u5e33\u865f";
		}

		@Override
		final String getEmailUsernameHint() {
			return "\u591a\u500b\u5b57\u7b26\u6216\u90f5\u7bb1";
		}

		@Override
		final String getPasswordCaption() {
			return "\u5bc6\u78bc";
		}

		@Override
		final String getPasswordHint() {
			return "\u8acb\u8f38\u5165\u5bc6\u78bc";
		}

		@Override
		final String getPhonePrefix() {
			return "\u90f5\u7bb1";
		}

		@Override
		final String getOptionalEmailHint() {
			return "\u90f5\u7bb1(\u5efa\u8b70\u586b\u5beb)";
		}

		@Override
		final String getAgreementPrefix() {
			return "\u5df2\u95b1\u8b80\u5e76\u540c\u610f";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "\u4f7f\u7528\u689d\u6b3e\u548c\u96b1\u79c1\u653f\u7b56";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "\u8acb\u5148\u95b1\u8b80\u4e26\u63a5\u53d7\u6211\u5011\u7684\u4f7f\u7528\u8005\u5354\u8b70\u53ca\u4fdd\u5bc6\u689d\u6b3e";
		}

		@Override
		final String getBackLabel() {
			return "\u8fd4\u56de";
		}

		@Override
		final String getSubmitLabel() {
			return "\u63d0\u4ea4\u8a3b\u518a";
		}

		@Override
		final String getAccountLabel() {
			return "\u7576\u524d\u5e33\u865f:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\u66f4\u63db\u5e33\u865f";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\u6b63\u5728\u9032\u5165\u904a\u6232...";
		}

		@Override
		final String getBindAccountLabel() {
			return "\u7d81\u5b9a\u5e33\u865f";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u4fee\u6539\u5bc6\u78bc";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\u4fee\u6539\u5e33\u865f\u5bc6\u78bc";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "\u539f\u5bc6\u78bc";
		}

		@Override
		final String getOldPasswordHint() {
			return "\u8acb\u8f38\u5165\u539f\u5bc6\u78bc";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "\u65b0\u5bc6\u78bc";
		}

		@Override
		final String getNewPasswordHint() {
			return "\u8acb\u8f38\u5165\u65b0\u5bc6\u78bc";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "\u8acb\u78ba\u8a8d\u65b0\u5bc6\u78bc";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "\u7248\u672c\u66f4\u65b0\u63d0\u793a";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\u53d6\u6d88\u4fee\u6539";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "\u63d0\u4ea4\u4fee\u6539";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u5bc6\u78bc\u4fee\u6539\u6210\u529f";
		}

		@Override
		final String getBindAccountTitle() {
			return "\u7d81\u5b9a\u6b63\u5f0f\u5e33\u865f";
		}

		@Override
		final String getAccountPrefixShort() {
			return "\u5e33\u865f";
		}

		@Override
		final String getEmailLabel() {
			return "\u8acb\u8f38\u5165\u90f5\u7bb1";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "\u5bc6\u78bc";
		}

		@Override
		final String getPasswordLabel() {
			return "\u8acb\u8f38\u5165\u5bc6\u78bc";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "\u8acb\u78ba\u8a8d\u5bc6\u78bc";
		}

		@Override
		final String getCancelShortLabel() {
			return "\u53d6\u6d88";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "\u78ba\u5b9a";
		}

		@Override
		final String getAccountBoundMessage() {
			return "\u7d81\u5b9a\u6210\u529f";
		}

		@Override
		final String getExitLabel() {
			return "\u9000\u51fa";
		}

		@Override
		final String getUpdateLabel() {
			return "\u66f4\u65b0";
		}

		/**
		 * Public and not final, so a subclass of this class could still override it.
		 */
		@Override
		public String cancel() {
			return "\u53d6\u6d88";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "\u53d6\u6d88\u66f4\u65b0";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "\u66f4\u65b0\u5931\u6557";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u60a8\u78ba\u5b9a\u8981\u95dc\u9589\u5132\u503c\u9801\u9762\u55ce\uff1f";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\u4f60\u78ba\u5b9a\u8981\u53d6\u6d88\u767b\u5165\u55ce\uff1f";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "\u806f\u7db2\u5931\u6557\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61\u8a2d\u7f6e";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "\u53d6\u6d88\u767b\u5165";
		}

		@Override
		final String getSignedInLabel() {
			return "\u767b\u5165\u6210\u529f";
		}

		@Override
		final String getSignInLabel() {
			return "\u5e33\u865f\u767b\u5165";
		}

		@Override
		final String getAccountPrefix() {
			return "\u5e33\u865f";
		}

		@Override
		public String loading() {
			return "\u52a0\u8f09\u4e2d...";
		}

		@Override
		final String getUsernameLabel() {
			return "\u591a\u500b\u5b57\u7b26\u6216\u90f5\u7bb1";
		}

		@Override
		final String getPasswordPrefix() {
			return "\u5bc6\u78bc";
		}

		@Override
		public String notSupport() {
			return "\u6b64\u8a2d\u5099\u4e0d\u652f\u6301\u6b64\u529f\u80fd\uff0c\u8acb\u60a8\u5617\u8a66\u8a3b\u518a\u767b\u9304";
		}

		@Override
		final String getPasswordLabelText() {
			return "\u8acb\u8f38\u5165\u5bc6\u78bc";
		}

		@Override
		public String ok() {
			return "\u78ba\u5b9a";
		}

		@Override
		final String getSignInTitle() {
			return "\u767b\u5165";
		}

		@Override
		final String getRegisterTitle() {
			return "\u8a3b\u518a\u5e33\u865f";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "\u5feb\u901f\u8a66\u73a9";
		}

		@Override
		final String getOtherAccountLabel() {
			return "\u7528\u5176\u4ed6\u5e33\u865f\u767b\u5165:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\u5fd8\u8a18\u5bc6\u78bc\uff1f";
		}

		/**
		 * Embeds ASCII Google between escapes with no spaces, like ChineseSimplifiedLang.
		 */
		@Override
		final String getPreviousGoogleAccountLabel() {
			return "\u820aGoogle\u8cec\u865f";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "\u9078\u64c7\u767b\u5165\u65b9\u5f0f";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook \u767b\u5165";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\u8a3b\u518a";
		}

		@Override
		final String getSignInShortLabel() {
			return "\u767b\u5165";
		}

		@Override
		final String getYahooLabel() {
			return "Yahoo";
		}
	}

	/**
	 * Selected only by "nl". Like ArabicLang and SpanishLang it leaves the caption and prefix
	 * slots, getYahooLabel and the escaped group to the base class. Final, with every override
	 * final. Several values end in trailing spaces, which are part of the returned strings.
	 */
	static final class DutchLang extends BeldelinLang {
		/**
		 * Returns "Gast" followed by two spaces, while getGuestLoginShortLabel returns it with
		 * one, so the two strings are not equal.
		 */
		@Override
		final String getGuestLoginLabel() {
			return "Gast  ";
		}

		@Override
		final String getRegisterLabel() {
			return "Registreren";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Gebruikersnaam Tekens/E-mail";
		}

		@Override
		final String getPasswordHint() {
			return "Voer uw wachtwoord in ";
		}

		@Override
		final String getOptionalEmailHint() {
			return "E-mail (Optioneel)";
		}

		@Override
		final String getAgreementPrefix() {
			return "Ik heb gelezen en ga akkoord met";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "Voorwaarden van Service en Privacy beleid";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "Lees en accepteer eerst de Voorwaarden van Service en Privacy beleid";
		}

		@Override
		final String getBackLabel() {
			return "Terug";
		}

		/**
		 * Same text, trailing space included, as getSubmitButtonLabel in this class.
		 */
		@Override
		final String getSubmitLabel() {
			return "Insturen ";
		}

		@Override
		final String getAccountLabel() {
			return "Account:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Account wijzigen";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Game oproepen..";
		}

		@Override
		final String getBindAccountLabel() {
			return "Link account";
		}

		@Override
		final String getChangePasswordLabel() {
			return "Wachtwoord wijzigen";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Account wachtwoord wijzigen";
		}

		@Override
		final String getOldPasswordHint() {
			return "Oud wachtwoord invoeren";
		}

		@Override
		final String getNewPasswordHint() {
			return "Nieuw wachtwoord invoeren";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Nieuw wachtwoord opnieuw invoeren";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Versie updates";
		}

		@Override
		final String getCancelButtonLabel() {
			return "Annuleren";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "Insturen ";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "Wachtwoord gewijzigd";
		}

		@Override
		final String getBindAccountTitle() {
			return "Link formaat account";
		}

		@Override
		final String getEmailLabel() {
			return "Gebruikersnaam (Tekens/E-mail) ";
		}

		@Override
		final String getPasswordLabel() {
			return "Voer uw wachtwoord in ";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "Voer uw wachtwoord opnieuw in ";
		}

		@Override
		final String getCancelShortLabel() {
			return "Annuleren";
		}

		/**
		 * Same text, trailing space included, as ok in this class.
		 */
		@Override
		final String getConfirmButtonLabel() {
			return "OK ";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Account gelinkt";
		}

		/**
		 * Same English word as the base default, as is getUpdateLabel below, so these two
		 * overrides do not change the result.
		 */
		@Override
		final String getExitLabel() {
			return "Exit";
		}

		@Override
		final String getUpdateLabel() {
			return "Update";
		}

		@Override
		public final String cancel() {
			return "Annuleren";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "Update annuleren ";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "Update mislukt";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "Betalingspagina afsluiten?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "Weet je zeker dat je een aanmelding wilt annuleren?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "Verbinding mislukt, controleer uw netwerk";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "Aanmelding geannuleerd";
		}

		@Override
		final String getSignedInLabel() {
			return "Aangemeld";
		}

		@Override
		final String getSignInLabel() {
			return "Aanmelden ";
		}

		@Override
		public final String loading() {
			return "Bezig met laden\u2026";
		}

		/**
		 * Same text as getEmailUsernameHint here; getEmailLabel uses a parenthesised form with a
		 * trailing space instead.
		 */
		@Override
		final String getUsernameLabel() {
			return "Gebruikersnaam Tekens/E-mail";
		}

		@Override
		public final String notSupport() {
			return "Het apparaat is niet compatibel met deze functie, probeer te registreren of aan te melden.";
		}

		@Override
		final String getPasswordLabelText() {
			return "Voer uw wachtwoord in ";
		}

		@Override
		public final String ok() {
			return "OK ";
		}

		@Override
		final String getSignInTitle() {
			return "Aanmelden";
		}

		@Override
		final String getRegisterTitle() {
			return "Registreren ";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "Gast ";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Aanmelden met andere accounts: ";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "Wachtwoord vergeten? ";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Vorige Google account";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Aanmeldmodus selecteren";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "Registreren ";
		}

		@Override
		final String getSignInShortLabel() {
			return "Aanmelden";
		}
	}

	/**
	 * Selected only by "fr". It overrides the caption and prefix slots and getYahooLabel with
	 * empty strings, matching the defaults, and overrides getAgreementPrefix,
	 * getTermsAndPrivacyLabel and getTermsRequiredMessage with empty strings, replacing non-empty
	 * English defaults. Final, with every override final; the escaped group comes from the base
	 * class.
	 */
	static final class FrenchLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "Con. Invit\u00e9";
		}

		@Override
		final String getRegisterLabel() {
			return "Enregistrement";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Email/Nom d'utilisateur";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "Mot de passe";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (optionel)";
		}

		/**
		 * Empty, so for "fr" this slot returns no text where the base class would return English.
		 */
		@Override
		final String getAgreementPrefix() {
			return "";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "";
		}

		@Override
		final String getBackLabel() {
			return "Retour";
		}

		@Override
		final String getSubmitLabel() {
			return "Soumettre";
		}

		@Override
		final String getAccountLabel() {
			return "Comtpe:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Changer de Compte";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Acc\u00e8s au jeu...";
		}

		@Override
		final String getBindAccountLabel() {
			return "Lier le Compte";
		}

		@Override
		final String getChangePasswordLabel() {
			return "Changer le mot de passe";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Changer le mot de passe du compte";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "Ancien mot de passe";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "Nouveau mot de passe";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Entrez de nouveau le mot de passe";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Note M\u00e0J Version";
		}

		@Override
		final String getCancelButtonLabel() {
			return "Annuler";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "Soumettre";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "Mot de passe modifi\u00e9";
		}

		@Override
		final String getBindAccountTitle() {
			return "Lier le Compte";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "Email";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "Mot de passe";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "Entrez de nouveau votre mot de passe";
		}

		@Override
		final String getCancelShortLabel() {
			return "Annuler";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "Soumettre";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Compte li\u00e9";
		}

		/**
		 * Same English word as the base default.
		 */
		@Override
		final String getExitLabel() {
			return "Exit";
		}

		@Override
		final String getUpdateLabel() {
			return "M\u00e0J";
		}

		@Override
		public final String cancel() {
			return "Annuler";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "Annuler M\u00e0J";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "Erreur M\u00e0J";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "Fermer page de paiement?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "Etes-vous s\u00fbr que vous voulez annuler une connexion?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "Echec connexion r\u00e9seau.";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "connexion annul\u00e9e";
		}

		/**
		 * getSignedInLabel, getSignInLabel, getSignInTitle and getSignInShortLabel all return
		 * "connexion" in this class.
		 */
		@Override
		final String getSignedInLabel() {
			return "connexion";
		}

		@Override
		final String getSignInLabel() {
			return "connexion";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public final String loading() {
			return "Chargement...";
		}

		@Override
		final String getUsernameLabel() {
			return "Nom d'utilisateur";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public final String notSupport() {
			return "Cet appareil n'est pas compatible avec cette fonction, essayez de vous enregistrer ou connecter.";
		}

		@Override
		final String getPasswordLabelText() {
			return "Mot de passe";
		}

		@Override
		public final String ok() {
			return "OK";
		}

		@Override
		final String getSignInTitle() {
			return "connexion";
		}

		/**
		 * Same text as getRegisterShortLabel, and a different text from getRegisterLabel.
		 */
		@Override
		final String getRegisterTitle() {
			return "Enreg.";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "Con. Invit\u00e9";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Autre Compte :";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "Mot de passe oubli\u00e9";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Ancien compte Google";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Mode de connexion";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "Enreg.";
		}

		@Override
		final String getSignInShortLabel() {
			return "connexion";
		}

		@Override
		final String getYahooLabel() {
			return "";
		}
	}

	/**
	 * Selected only by "de". Same layout as FrenchLang: empty overrides for the caption and prefix
	 * slots, getYahooLabel and the three agreement slots, and the escaped group from the base
	 * class. Final, with every override final.
	 */
	static final class GermanLang extends BeldelinLang {
		/**
		 * Same text as getGuestLoginShortLabel in this class.
		 */
		@Override
		final String getGuestLoginLabel() {
			return "Sofort spielen";
		}

		@Override
		final String getRegisterLabel() {
			return "Registrieren";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Email/Account";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "Passwort";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (freiwillig)";
		}

		@Override
		final String getAgreementPrefix() {
			return "";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "";
		}

		@Override
		final String getBackLabel() {
			return "Zur\u00fcck";
		}

		@Override
		final String getSubmitLabel() {
			return "Best\u00e4tigen";
		}

		@Override
		final String getAccountLabel() {
			return "Account:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Account wechseln";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Spiel wird geladen ...";
		}

		@Override
		final String getBindAccountLabel() {
			return "Account verbinden";
		}

		/**
		 * Same text as getChangeAccountPasswordLabel in this class.
		 */
		@Override
		final String getChangePasswordLabel() {
			return "Passwort \u00e4ndern";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Passwort \u00e4ndern";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "Derzeitiges Passwort";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "Neues Passwort";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Neues Passwort wiederholen";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Version Update Notiz";
		}

		@Override
		final String getCancelButtonLabel() {
			return "Abbrechen";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "Best\u00e4tigen";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "Erfolgreich ge\u00e4ndert";
		}

		@Override
		final String getBindAccountTitle() {
			return "Account verbinden";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "Email";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "Passwort";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "Passwort wiederholen";
		}

		@Override
		final String getCancelShortLabel() {
			return "Abbrechen";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "Best\u00e4tigen";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Erfolgreich verbunden";
		}

		@Override
		final String getExitLabel() {
			return "Verlassen";
		}

		@Override
		final String getUpdateLabel() {
			return "Update";
		}

		@Override
		public final String cancel() {
			return "Abbrechen";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "Update abbrechen";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "Update Fehler";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "Seid Ihr sicher, die Aufladeseite zu schlie\u00dfen?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "Sind Sie sicher, Sie wollen eine Anmeldung stornieren?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "Verbinden fehlgeschlagen";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "Anmeldung abgebrochen";
		}

		@Override
		final String getSignedInLabel() {
			return "Angemeldet";
		}

		@Override
		final String getSignInLabel() {
			return "Anmelden";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public final String loading() {
			return "Beladung ...";
		}

		@Override
		final String getUsernameLabel() {
			return "Account";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public final String notSupport() {
			return "Euer Handy unterst\u00fctzt die Testen-Funktion nicht, versucht bitte zu Registieren";
		}

		@Override
		final String getPasswordLabelText() {
			return "Passwort";
		}

		/**
		 * Differs from getConfirmButtonLabel, which in this class matches getSubmitButtonLabel and
		 * getSubmitLabel.
		 */
		@Override
		public final String ok() {
			return "Ja";
		}

		@Override
		final String getSignInTitle() {
			return "Einloggen";
		}

		@Override
		final String getRegisterTitle() {
			return "Registrieren";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "Sofort spielen";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Anderer Account:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "Passwort vergessen";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Vorheriger Google Account";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Anmeldemethode";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		/**
		 * The shortened register form; getRegisterLabel and getRegisterTitle return the full word.
		 */
		@Override
		final String getRegisterShortLabel() {
			return "Registr.";
		}

		@Override
		final String getSignInShortLabel() {
			return "Anmelden";
		}

		@Override
		final String getYahooLabel() {
			return "";
		}
	}

	/**
	 * Selected only by "id". It leaves the caption and prefix slots and the escaped group to the
	 * base class but overrides getYahooLabel with "Yahoo". Final, with every override final.
	 */
	static final class IndonesianLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "Tamu login";
		}

		@Override
		final String getRegisterLabel() {
			return "Registrasi";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Email/akun";
		}

		@Override
		final String getPasswordHint() {
			return "Kata sandi";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (pilihan)";
		}

		@Override
		final String getAgreementPrefix() {
			return "Telah membaca dan setuju";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "Syarat layanan dan kebijakan privasi";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "Silahkan membaca dan menyetujui syarat layanan dan kebijakan privasi";
		}

		@Override
		final String getBackLabel() {
			return "Kembali";
		}

		@Override
		final String getSubmitLabel() {
			return "Kirim";
		}

		@Override
		final String getAccountLabel() {
			return "Akun:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Ganti akun";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Memasuki game...";
		}

		@Override
		final String getBindAccountLabel() {
			return "Mengikat akun";
		}

		@Override
		final String getChangePasswordLabel() {
			return "Ganti kata sandi";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Ganti kata sandi akun";
		}

		@Override
		final String getOldPasswordHint() {
			return "Kata sandi awal";
		}

		@Override
		final String getNewPasswordHint() {
			return "Silahkan masukkan kata sandi baru";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Masukkan lagi kata sandi baru";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Catatan pembaruan";
		}

		@Override
		final String getCancelButtonLabel() {
			return "Batal";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "Kirim";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "Kata sandi ganti";
		}

		@Override
		final String getBindAccountTitle() {
			return "Mengikat akun";
		}

		@Override
		final String getEmailLabel() {
			return "Email";
		}

		@Override
		final String getPasswordLabel() {
			return "Kata sandi";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "Masukkan lagi kata sandi";
		}

		@Override
		final String getCancelShortLabel() {
			return "Batal";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "Kirim";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Akun terikat";
		}

		@Override
		final String getExitLabel() {
			return "Keluar";
		}

		@Override
		final String getUpdateLabel() {
			return "Perbarui";
		}

		@Override
		public final String cancel() {
			return "Batal";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "Batal perbarui";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "Perbarui salah";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "Tutup halaman isi ulang?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "Anda yakin mau membatalkan login?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "Gagal menyambung jaringan";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "Batal login";
		}

		@Override
		final String getSignedInLabel() {
			return "Sudah login";
		}

		@Override
		final String getSignInLabel() {
			return "Login";
		}

		@Override
		public final String loading() {
			return "Memuat...";
		}

		@Override
		final String getUsernameLabel() {
			return "Akun";
		}

		/**
		 * Two literals joined with +, giving one fixed string; the leading space of the second
		 * literal keeps its words apart from the comma.
		 */
		@Override
		public final String notSupport() {
			return "Perangkat ini tidak mendukung fitur ini,"
					+ " silahkan Anda mencoba registrasi login";
		}

		@Override
		final String getPasswordLabelText() {
			return "Kata sandi";
		}

		@Override
		public final String ok() {
			return "Ok";
		}

		@Override
		final String getSignInTitle() {
			return "Login";
		}

		@Override
		final String getRegisterTitle() {
			return "Registrasi";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "Tamu login";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Akun lain:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "Lupa kata sandi?";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Sebelumnya Google Akun";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Memilih cara login";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "Registrasi";
		}

		@Override
		final String getSignInShortLabel() {
			return "Login";
		}

		/**
		 * Returns "Yahoo" where the base default is empty.
		 */
		@Override
		final String getYahooLabel() {
			return "Yahoo";
		}
	}

	/**
	 * Selected only by "it". Same layout as FrenchLang, including empty agreement slots, with the
	 * escaped group from the base class. Final, with every override final.
	 */
	static final class ItalianLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "Prova Gratis";
		}

		@Override
		final String getRegisterLabel() {
			return "Registrati";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Email/Nome utente";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "Password";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (opzionale)";
		}

		@Override
		final String getAgreementPrefix() {
			return "";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "";
		}

		@Override
		final String getBackLabel() {
			return "Indietro";
		}

		@Override
		final String getSubmitLabel() {
			return "Invia";
		}

		@Override
		final String getAccountLabel() {
			return "Account:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Cambia Account";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Collegamento al gioco...";
		}

		@Override
		final String getBindAccountLabel() {
			return "Lega Account";
		}

		@Override
		final String getChangePasswordLabel() {
			return "Cambia Password";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Cambia Password Account";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "Vecchia password";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "Nuova password";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Reinserisci nuova password";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Informazioni aggiornamento versione";
		}

		@Override
		final String getCancelButtonLabel() {
			return "Annulla";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "Invia";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "Password cambiata";
		}

		@Override
		final String getBindAccountTitle() {
			return "Lega Account";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "Email";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "Password";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "Reinserisci la tua password";
		}

		@Override
		final String getCancelShortLabel() {
			return "Annulla";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "Invia";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Account legato";
		}

		@Override
		final String getExitLabel() {
			return "Esci";
		}

		@Override
		final String getUpdateLabel() {
			return "Aggiornamento";
		}

		@Override
		public final String cancel() {
			return "Annulla";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "Annulla aggiornamento";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "Errore aggiornamento";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "Chiudere la pagina dei pagamenti?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "Sei sicuro di voler annullare un account di accesso?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "Connessione alla rete fallito.";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "Accesso annullato";
		}

		@Override
		final String getSignedInLabel() {
			return "Accesso eseguito";
		}

		@Override
		final String getSignInLabel() {
			return "Accedi";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public final String loading() {
			return "Caricamento...";
		}

		@Override
		final String getUsernameLabel() {
			return "Nome utente";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		/**
		 * Two literals joined with +, giving one fixed string; the second literal begins with the
		 * separating space.
		 */
		@Override
		public final String notSupport() {
			return "Questo apparecchio non \u00e8 compatibile con questa funzione,"
					+ " si prega di registrarsi o di effettuare l'accesso";
		}

		@Override
		final String getPasswordLabelText() {
			return "Password";
		}

		/**
		 * Differs from getConfirmButtonLabel, which returns "Invia" like the submit slots in this
		 * class.
		 */
		@Override
		public final String ok() {
			return "Conferma";
		}

		@Override
		final String getSignInTitle() {
			return "Accedi";
		}

		@Override
		final String getRegisterTitle() {
			return "Registrati";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "Prova Gratis";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Altri Account:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "Password dimenticata";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Precedente account Google";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Tipo connessione";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "Registrati";
		}

		@Override
		final String getSignInShortLabel() {
			return "Accedi";
		}

		@Override
		final String getYahooLabel() {
			return "";
		}
	}

	/**
	 * Selected by "jp" or "ja". It leaves the caption and prefix slots and the escaped group to
	 * the base class and overrides getYahooLabel with "Yahoo". Final, with every override final.
	 */
	static final class JapaneseLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "\u30b2\u30b9\u30c8";
		}

		@Override
		final String getRegisterLabel() {
			return "\u65b0\u898f\u767b\u9332";
		}

		@Override
		final String getEmailUsernameHint() {
			return "\u30e1\u30fc\u30eb\u30a2\u30c9\u30ec\u30b9\u3092\u5165\u529b\u3057\u3066\u4e0b\u3055\u3044";
		}

		@Override
		final String getPasswordHint() {
			return "\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5165\u529b\u3057\u3066\u4e0b\u3055\u3044";
		}

		@Override
		final String getOptionalEmailHint() {
			return "\u30e1\u30fc\u30eb\u3092\u5165\u529b\u3057\u3066\u4e0b\u3055\u3044";
		}

		@Override
		final String getAgreementPrefix() {
			return "\u540c\u610f\u3059\u308b";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "\u5229\u7528\u898f\u7d04\u3068\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "\u5229\u7528\u898f\u7d04\u3068\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc\u3092\u8aad\u3093\u3060\u4e0a\u3001\u540c\u610f\u3059\u308b";
		}

		@Override
		final String getBackLabel() {
			return "\u623b\u308b";
		}

		@Override
		final String getSubmitLabel() {
			return "\u78ba\u5b9a";
		}

		@Override
		final String getAccountLabel() {
			return "\u73fe\u5728\u306e\u30a2\u30ab\u30a6\u30f3\u30c8:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\u30a2\u30ab\u30a6\u30f3\u30c8\u5909\u66f4";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\u30ed\u30b0\u30a4\u30f3\u4e2d\u2026";
		}

		@Override
		final String getBindAccountLabel() {
			return "\u30a2\u30ab\u30a6\u30f3\u30c8\u3092\u95a2\u9023\u4ed8\u3051";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u30d1\u30b9\u30ef\u30fc\u30c9\u5909\u66f4";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\u30a2\u30ab\u30a6\u30f3\u30c8\u30d1\u30b9\u30ef\u30fc\u30c9\u5909\u66f4";
		}

		@Override
		final String getOldPasswordHint() {
			return "\u5143\u306e\u30d1\u30b9\u30ef\u30fc\u30c9";
		}

		@Override
		final String getNewPasswordHint() {
			return "\u65b0\u3057\u3044\u30d1\u30b9\u30ef\u30fc\u30c9";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "\u65b0\u3057\u3044\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u78ba\u8a8d";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "\u30d0\u30fc\u30b8\u30e7\u30f3\u66f4\u65b0\u306e\u304a\u77e5\u3089\u305b";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\u5909\u66f4\u3092\u53d6\u6d88\u3057";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "\u5909\u66f4\u3059\u308b";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4\u306b\u6210\u529f";
		}

		@Override
		final String getBindAccountTitle() {
			return "\u30a2\u30ab\u30a6\u30f3\u30c8\u306b\u95a2\u9023\u4ed8\u3051";
		}

		/**
		 * Returns "Email", the same text as the base default.
		 */
		@Override
		final String getEmailLabel() {
			return "Email";
		}

		@Override
		final String getPasswordLabel() {
			return "\u30d1\u30b9\u30ef\u30fc\u30c9";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u78ba\u8a8d\u3057\u3066\u4e0b\u3055\u3044";
		}

		@Override
		final String getCancelShortLabel() {
			return "\u53d6\u6d88\u3057";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "\u78ba\u5b9a";
		}

		@Override
		final String getAccountBoundMessage() {
			return "\u95a2\u9023\u4ed8\u3051\u306b\u6210\u529f";
		}

		@Override
		final String getExitLabel() {
			return "\u30ed\u30b0\u30a2\u30a6\u30c8";
		}

		@Override
		final String getUpdateLabel() {
			return "\u66f4\u65b0";
		}

		/**
		 * A shorter escape sequence than this class's getCancelShortLabel, so the two cancel
		 * labels differ by one character.
		 */
		@Override
		public final String cancel() {
			return "\u53d6\u6d88";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "\u66f4\u65b0\u53d6\u6d88\u3057";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "\u66f4\u65b0\u5931\u6557";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u8cfc\u5165\u753b\u9762\u3092\u9589\u3058\u307e\u3059\u304b\uff1f";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\u30ed\u30b0\u30a4\u30f3\u3092\u53d6\u6d88\u3057\u307e\u3059\u304b\uff1f";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "\u63a5\u7d9a\u306b\u5931\u6557\u3002\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u4e0b\u3055\u3044";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "\u30ed\u30b0\u30a4\u30f3\u3092\u53d6\u6d88\u3057";
		}

		@Override
		final String getSignedInLabel() {
			return "\u30ed\u30b0\u30a4\u30f3\u6210\u529f";
		}

		@Override
		final String getSignInLabel() {
			return "\u30ed\u30b0\u30a4\u30f3";
		}

		@Override
		public final String loading() {
			return "loading\u2026";
		}

		@Override
		final String getUsernameLabel() {
			return "\u30e6\u30fc\u30b6\u30fc\u540d";
		}

		@Override
		public final String notSupport() {
			return "\u3053\u306e\u7aef\u672b\u306f\u5f53\u6a5f\u80fd\u3092\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002\u767b\u9332\u304b\u30ed\u30b0\u30a4\u30f3\u3057\u3066\u4e0b\u3055\u3044";
		}

		@Override
		final String getPasswordLabelText() {
			return "\u30d1\u30b9\u30ef\u30fc\u30c9";
		}

		@Override
		public final String ok() {
			return "\u78ba\u5b9a";
		}

		@Override
		final String getSignInTitle() {
			return "\u30ed\u30b0\u30a4\u30f3";
		}

		@Override
		final String getRegisterTitle() {
			return "\u65b0\u898f\u767b\u9332";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "\u30b2\u30b9\u30c8";
		}

		@Override
		final String getOtherAccountLabel() {
			return "\u4ed6\u306e\u30a2\u30ab\u30a6\u30f3\u30c8:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5fd8\u308c\u305f\u5834\u5408";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "\u524d\u306eGoogle\u30a2\u30ab\u30a6\u30f3\u30c8";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "\u30ed\u30b0\u30a4\u30f3\u65b9\u5f0f\u3092\u9078\u3076";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\u767b\u9332";
		}

		@Override
		final String getSignInShortLabel() {
			return "\u30ed\u30b0\u30a4\u30f3";
		}

		@Override
		final String getYahooLabel() {
			return "Yahoo";
		}
	}

	/**
	 * Selected by "kr" or "ko". It overrides every slot except the escaped group, with empty
	 * strings for the caption and prefix slots, getYahooLabel and getOtherAccountLabel. Final,
	 * with every override final.
	 */
	static final class KoreanLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "\uac8c\uc2a4\ud2b8";
		}

		@Override
		final String getRegisterLabel() {
			return "\uac00\uc785";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "\uba54\uc77c \uc8fc\uc18c";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		/**
		 * Same sequence as getPasswordLabel in this class, and different from
		 * getPasswordLabelText.
		 */
		@Override
		final String getPasswordHint() {
			return "6~20\uc790\ub9ac \uc601\ubb38 \ub610\ub294 \uc22b\uc790";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "\uba54\uc77c\uc8fc\uc18c(\uc120\ud0dd)";
		}

		@Override
		final String getAgreementPrefix() {
			return "\ub3d9\uc758\ud569\ub2c8\ub2e4";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "\uc774\uc6a9\uc57d\uad00 \ubc0f \uac1c\uc778\uc815\ubcf4\ucde8\uae09\ubc29\uce68";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "\uc774\uc6a9\uc57d\uad00 \ubc0f \uac1c\uc778\uc815\ubcf4\ucde8\uae09\ubc29\uce68\uc5d0 \ub3d9\uc758 \ud574\uc8fc\uc138\uc694";
		}

		@Override
		final String getBackLabel() {
			return "\ub4a4\ub85c";
		}

		@Override
		final String getSubmitLabel() {
			return "\uc644\ub8cc";
		}

		@Override
		final String getAccountLabel() {
			return "\ud604\uc7ac \uacc4\uc815:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\uacc4\uc815 \uc804\ud658";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\uac8c\uc784 \uc2dc\uc791...";
		}

		@Override
		final String getBindAccountLabel() {
			return "\uc815\uc2dd \uacc4\uc815 \uc5f0\ub3d9";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\ube44\ubc00\ubc88\ud638 \ubcc0\uacbd";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\ube44\ubc00\ubc88\ud638 \ubcc0\uacbd";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "\uae30\uc874 \ube44\ubc00\ubc88\ud638";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "\uc2e0\uaddc \ube44\ubc00\ubc88\ud638";
		}

		/**
		 * Same sequence as getRepeatPasswordHint in this class.
		 */
		@Override
		final String getRepeatNewPasswordHint() {
			return "\ube44\ubc00\ubc88\ud638 \ud655\uc778";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "\ubc84\uc804 \uc5c5\ub370\uc774\ud2b8 \uc54c\ub9bc";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\ucde8\uc18c";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "\uc644\ub8cc";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\ube44\ubc00\ubc88\ud638 \ubcc0\uacbd \uc131\uacf5";
		}

		@Override
		final String getBindAccountTitle() {
			return "\uac8c\uc2a4\ud2b8";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "\uc774\uba54\uc77c \uc8fc\uc18c \uc785\ub825";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "6~20\uc790\ub9ac \uc601\ubb38 \ub610\ub294 \uc22b\uc790";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "\ube44\ubc00\ubc88\ud638 \ud655\uc778";
		}

		@Override
		final String getCancelShortLabel() {
			return "\ucde8\uc18c";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "\uc644\ub8cc";
		}

		@Override
		final String getAccountBoundMessage() {
			return "\ubc14\uc6b4\ub4dc \uacc4\uc815 \uc131\uacf5";
		}

		@Override
		final String getExitLabel() {
			return "\ub098\uac00\uae30";
		}

		@Override
		final String getUpdateLabel() {
			return "\uc5c5\ub370\uc774\ud2b8";
		}

		@Override
		public final String cancel() {
			return "\ucde8\uc18c";
		}

		/**
		 * Same sequence as cancel in this class.
		 */
		@Override
		final String getCancelUpdateLabel() {
			return "\ucde8\uc18c";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "\uc5c5\ub370\uc774\ud2b8 \uc2e4\ud328";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\ucda9\uc804 \ud398\uc774\uc9c0\ub97c \uc885\ub8cc\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c\uff1f";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\ub2f9\uc2e0\uc740 \ub85c\uadf8\uc778\uc744 \ucde8\uc18c \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "\uc5f0\uacb0 \ub124\ud2b8\uc6cc\ud06c \uc7a5\uc560";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "\ucde8\uc18c\ud558\uc600\uc2b5\ub2c8\ub2e4";
		}

		@Override
		final String getSignedInLabel() {
			return "\uc131\uacf5 \ub85c\uadf8\uc778";
		}

		@Override
		final String getSignInLabel() {
			return "\ub85c\uadf8\uc778";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public final String loading() {
			return "\ub85c\ub4dc \uc911...";
		}

		@Override
		final String getUsernameLabel() {
			return "\uc608\uc2dc\ud50c\ub808\uc774 \uc544\uc774\ub514";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public final String notSupport() {
			return "\uc774 \uc804\ud654\ub294 \ub370\ubaa8 \uae30\ub2a5\uacfc \ud638\ud658\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4, \u200b\u200b\ub85c\uadf8\uc778\uc744 \ub4f1\ub85d \ud574\ubcf4\uc138\uc694";
		}

		@Override
		final String getPasswordLabelText() {
			return "\ube44\ubc00\ubc88\ud638 \uc785\ub825";
		}

		@Override
		public final String ok() {
			return "\ud655\uc778";
		}

		@Override
		final String getSignInTitle() {
			return "\ub85c\uadf8\uc778";
		}

		@Override
		final String getRegisterTitle() {
			return "\uac00\uc785";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "\uac8c\uc2a4\ud2b8";
		}

		/**
		 * Empty, the only language whose value for this slot has no text.
		 */
		@Override
		final String getOtherAccountLabel() {
			return "";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\ube44\ubc00\ubc88\ud638\ub97c \uc78a\uc73c\uc168\ub098\uc694?";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "\uc774\uc804 Google \uacc4\uc815";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "\ub85c\uadf8\uc778 \ubc29\uc2dd \uc120\ud0dd";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook\uacc4\uc815 \ub85c\uadf8\uc778";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\uac00\uc785";
		}

		@Override
		final String getSignInShortLabel() {
			return "\uacc4\uc815 \ub85c\uadf8\uc778";
		}

		@Override
		final String getYahooLabel() {
			return "";
		}
	}

	/**
	 * Selected only by "pl". It overrides every slot except the escaped group, with empty strings
	 * for the caption and prefix slots and getYahooLabel, and non-empty agreement text. Final,
	 * with every override final.
	 */
	static final class PolishLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "Go\u015b\u0107";
		}

		@Override
		final String getRegisterLabel() {
			return "Zarejestruj si\u0119";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Email/Nazwa u\u017cytkownika";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "Has\u0142o";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (opcjonalne)";
		}

		@Override
		final String getAgreementPrefix() {
			return "Przeczyta\u0142em i zgadzam si\u0119";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "Polityka Us\u0142ug i Prywatno\u015bci";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "Najpierw prosz\u0119 przeczyta\u0107 i wyrazi\u0107 zgod\u0119 na Polityk\u0119 Us\u0142ug i Prywatno\u015bci.";
		}

		@Override
		final String getBackLabel() {
			return "Wr\u00f3\u0107";
		}

		/**
		 * Same text as getSubmitButtonLabel and getConfirmButtonLabel in this class.
		 */
		@Override
		final String getSubmitLabel() {
			return "Za\u0142\u00f3\u017c konto";
		}

		@Override
		final String getAccountLabel() {
			return "Konto:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Zmie\u0144 Konto";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Wchodzenie do gry...";
		}

		@Override
		final String getBindAccountLabel() {
			return "Powi\u0105\u017c Konto";
		}

		@Override
		final String getChangePasswordLabel() {
			return "Zmie\u0144 Has\u0142o";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Zmie\u0144 Has\u0142o Konta";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "Stare has\u0142o";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "Nowe has\u0142o";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Wprowad\u017a nowe has\u0142o ponownie";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Uwaga odn. Aktualizacji Wersji";
		}

		@Override
		final String getCancelButtonLabel() {
			return "Anuluj";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "Za\u0142\u00f3\u017c konto";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "Has\u0142o zmienione";
		}

		@Override
		final String getBindAccountTitle() {
			return "Powi\u0105\u017c Konto";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "Email";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "Has\u0142o";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "Wpr\u00f3wad\u017a has\u0142o ponownie";
		}

		@Override
		final String getCancelShortLabel() {
			return "Anuluj";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "Za\u0142\u00f3\u017c konto";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Konto jest powi\u0105zane";
		}

		@Override
		final String getExitLabel() {
			return "Wyjd\u017a";
		}

		@Override
		final String getUpdateLabel() {
			return "Zaktualizuj";
		}

		@Override
		public final String cancel() {
			return "Anuluj";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "Zaktualizuj Anuluj";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "Zaktualizuj B\u0142\u0105d";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "Zamkn\u0105\u0107 stron\u0119 p\u0142atno\u015bci?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "Na pewno chcesz anulowa\u0107 logowanie?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "Po\u0142\u0105czenie z sieci\u0105 si\u0119 nie uda\u0142o.";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "Anulowanie Logowania";
		}

		@Override
		final String getSignedInLabel() {
			return "Zalogowany";
		}

		@Override
		final String getSignInLabel() {
			return "Zaloguj si\u0119";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public final String loading() {
			return "\u0141aduje si\u0119...";
		}

		@Override
		final String getUsernameLabel() {
			return "Nazwa u\u017cytkownika";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public final String notSupport() {
			return "To urz\u0105dzenie nie jest kompatybilne z t\u0105 funkcj\u0105, spr\u00f3buj si\u0119 zarejestrowa\u0107 albo zalogowa\u0107.";
		}

		@Override
		final String getPasswordLabelText() {
			return "Has\u0142o";
		}

		@Override
		public final String ok() {
			return "Dobrze";
		}

		@Override
		final String getSignInTitle() {
			return "Zaloguj si\u0119";
		}

		@Override
		final String getRegisterTitle() {
			return "Stw\u00f3rz konto";
		}

		/**
		 * Differs from getGuestLoginLabel in this class.
		 */
		@Override
		final String getGuestLoginShortLabel() {
			return "Login Go\u015bcia";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Inne konto:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "Zapomnia\u0142em has\u0142a";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Poprzednie konto Google";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Wybierz tryb logowania";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		/**
		 * Same text as getRegisterTitle, and different from getRegisterLabel, in this class.
		 */
		@Override
		final String getRegisterShortLabel() {
			return "Stw\u00f3rz konto";
		}

		@Override
		final String getSignInShortLabel() {
			return "Zaloguj si\u0119";
		}

		@Override
		final String getYahooLabel() {
			return "";
		}
	}

	/**
	 * Selected only by "pt"; codes with a region such as "pt-br" do not match and get the base
	 * class. Same layout as PolishLang, with non-empty agreement text. Final, with every override
	 * final.
	 */
	static final class PortugueseLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "Convidado";
		}

		@Override
		final String getRegisterLabel() {
			return "Registrar";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Email/Usu\u00e1rio";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "Senha";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (opcional)";
		}

		@Override
		final String getAgreementPrefix() {
			return "Li os termos e concordo";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "Termos de Utiliza\u00e7\u00e3o e Pol\u00edtica de Privacidade";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "Por favor, leia e aceite primeiro os Termos de utiliza\u00e7\u00e3o e Pol\u00edtica de Privacidade.";
		}

		@Override
		final String getBackLabel() {
			return "Voltar";
		}

		@Override
		final String getSubmitLabel() {
			return "Submeter";
		}

		@Override
		final String getAccountLabel() {
			return "Conta:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Mudar conta";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Entrando no jogo\u2026";
		}

		@Override
		final String getBindAccountLabel() {
			return "Vincular conta";
		}

		@Override
		final String getChangePasswordLabel() {
			return "Alterar senha";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Alterar senha da conta";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "Senha antiga";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "Nova senha";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Digite novamente sua nova senha";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Nota de atualiza\u00e7\u00e3o da vers\u00e3o";
		}

		@Override
		final String getCancelButtonLabel() {
			return "Cancelar";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "Submeter";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "Senha alterada";
		}

		@Override
		final String getBindAccountTitle() {
			return "Vincular conta";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "Email";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "Senha";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "Digite novamente sua senha";
		}

		@Override
		final String getCancelShortLabel() {
			return "Cancelar";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "Submeter";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Conta vinculada";
		}

		@Override
		final String getExitLabel() {
			return "Sair";
		}

		@Override
		final String getUpdateLabel() {
			return "Atualizar";
		}

		@Override
		public final String cancel() {
			return "Cancelar";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "Atualiza\u00e7\u00e3o cancelada";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "Erro na atualiza\u00e7\u00e3o";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "Deseja fechar a p\u00e1gina de pagamentos?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "Tem certeza de que quer cancelar o login?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "Falha na conex\u00e3o com o servidor.";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "Login cancelado";
		}

		@Override
		final String getSignedInLabel() {
			return "Logado";
		}

		@Override
		final String getSignInLabel() {
			return "Entrar";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public final String loading() {
			return "Carregando\u2026";
		}

		@Override
		final String getUsernameLabel() {
			return "Usu\u00e1rio";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public final String notSupport() {
			return "Este dispositivo n\u00e3o \u00e9 compat\u00edvel com esta fun\u00e7\u00e3o. Por favor, tente se registrar ou fazer login.";
		}

		@Override
		final String getPasswordLabelText() {
			return "Senha";
		}

		@Override
		public final String ok() {
			return "Ok";
		}

		@Override
		final String getSignInTitle() {
			return "Entrar";
		}

		@Override
		final String getRegisterTitle() {
			return "Registrar";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "Convidado";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Outra conta:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "Esqueci minha senha";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Conta Antiga Google";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Selecione o modo de login";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "Registrar";
		}

		@Override
		final String getSignInShortLabel() {
			return "Entrar";
		}

		@Override
		final String getYahooLabel() {
			return "";
		}
	}

	/**
	 * Selected only by "ru". Same layout as FrenchLang, including empty agreement slots, with the
	 * escaped group from the base class. Final, with every override final.
	 */
	static final class RussianLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "\u0413\u043e\u0441\u0442\u044c";
		}

		@Override
		final String getRegisterLabel() {
			return "\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Email/\u0418\u043c\u044f \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044f";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "\u041f\u0430\u0440\u043e\u043b\u044c";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (\u043d\u0430 \u0432\u044b\u0431\u043e\u0440)";
		}

		@Override
		final String getAgreementPrefix() {
			return "";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "";
		}

		@Override
		final String getBackLabel() {
			return "\u041d\u0430\u0437\u0430\u0434";
		}

		@Override
		final String getSubmitLabel() {
			return "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c";
		}

		@Override
		final String getAccountLabel() {
			return "\u0410\u043a\u043a\u0430\u0443\u043d\u0442:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\u041f\u043e\u043c\u0435\u043d\u044f\u0442\u044c \u0430\u043a\u043a\u0430\u0443\u043d\u0442";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\u0412\u0445\u043e\u0434 \u0432 \u0438\u0433\u0440\u0443 ....";
		}

		@Override
		final String getBindAccountLabel() {
			return "\u041f\u0440\u0438\u0432\u044f\u0437\u043a\u0430 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u041f\u043e\u043c\u0435\u043d\u044f\u0442\u044c \u043f\u0430\u0440\u043e\u043b\u044c";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\u041f\u043e\u043c\u0435\u043d\u044f\u0442\u044c \u043f\u0430\u0440\u043e\u043b\u044c \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "\u0421\u0442\u0430\u0440\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "\u041d\u043e\u0432\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043d\u043e\u0432\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u0432\u0435\u0440\u0441\u0438\u0438";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\u041e\u0442\u043c\u0435\u043d\u0430";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u041f\u0430\u0440\u043e\u043b\u044c \u0438\u0437\u043c\u0435\u043d\u0435\u043d";
		}

		@Override
		final String getBindAccountTitle() {
			return "\u041f\u0440\u0438\u0432\u044f\u0437\u043a\u0430 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "Email";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "\u041f\u0430\u0440\u043e\u043b\u044c";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043f\u0430\u0440\u043e\u043b\u044c";
		}

		@Override
		final String getCancelShortLabel() {
			return "\u041e\u0442\u043c\u0435\u043d\u0430";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c";
		}

		@Override
		final String getAccountBoundMessage() {
			return "\u0410\u043a\u043a\u0430\u0443\u043d\u0442 \u043f\u0440\u0438\u0432\u044f\u0437\u0430\u043d";
		}

		@Override
		final String getExitLabel() {
			return "\u0412\u044b\u0445\u043e\u0434";
		}

		@Override
		final String getUpdateLabel() {
			return "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435";
		}

		@Override
		public final String cancel() {
			return "\u041e\u0442\u043c\u0435\u043d\u0430";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043e\u0442\u043c\u0435\u043d\u0435\u043d\u043e";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "\u041e\u0448\u0438\u0431\u043a\u0430 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u0423\u0432\u0435\u0440\u0435\u043d\u044b, \u0447\u0442\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u0437\u0430\u043a\u0440\u044b\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u043f\u043e\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\u0412\u044b \u0443\u0432\u0435\u0440\u0435\u043d\u044b, \u0447\u0442\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u043e\u0442\u043c\u0435\u043d\u0438\u0442\u044c \u043b\u043e\u0433\u0438\u043d?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c.";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "\u0412\u0445\u043e\u0434 \u043e\u0442\u043c\u0435\u043d\u0435\u043d";
		}

		@Override
		final String getSignedInLabel() {
			return "\u0412\u0445\u043e\u0434 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d";
		}

		@Override
		final String getSignInLabel() {
			return "\u0412\u0445\u043e\u0434";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public final String loading() {
			return "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430...";
		}

		@Override
		final String getUsernameLabel() {
			return "\u0418\u043c\u044f \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044f";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public final String notSupport() {
			return "\u0423\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u043d\u0435 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0435\u0442 \u044d\u0442\u0443 \u0444\u0443\u043d\u043a\u0446\u0438\u044e";
		}

		@Override
		final String getPasswordLabelText() {
			return "\u041f\u0430\u0440\u043e\u043b\u044c";
		}

		/**
		 * Same sequence as getConfirmButtonLabel, getSubmitButtonLabel and getSubmitLabel in this
		 * class.
		 */
		@Override
		public final String ok() {
			return "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c";
		}

		@Override
		final String getSignInTitle() {
			return "\u0412\u0445\u043e\u0434";
		}

		@Override
		final String getRegisterTitle() {
			return "\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "\u0413\u043e\u0441\u0442\u044c";
		}

		@Override
		final String getOtherAccountLabel() {
			return "\u0414\u0440\u0443\u0433\u043e\u0439 \u0430\u043a\u043a\u0430\u0443\u043d\u0442:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\u0417\u0430\u0431\u044b\u043b\u0438 \u043f\u0430\u0440\u043e\u043b\u044c";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "\u0421\u0442\u0430\u0440\u044b\u0439 Google \u0430\u043a\u043a\u0430\u0443\u043d\u0442";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0440\u0435\u0436\u0438\u043c";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f";
		}

		@Override
		final String getSignInShortLabel() {
			return "\u0412\u0445\u043e\u0434";
		}

		@Override
		final String getYahooLabel() {
			return "";
		}
	}

	/**
	 * Selected only by "es". Like DutchLang it leaves the caption and prefix slots, getYahooLabel
	 * and the escaped group to the base class. Final, with every override final.
	 */
	static final class SpanishLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "Visitante";
		}

		@Override
		final String getRegisterLabel() {
			return "Registrar";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Caracteres o email";
		}

		@Override
		final String getPasswordHint() {
			return "Introduzca contrase\u00f1a";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (Opcional)";
		}

		@Override
		final String getAgreementPrefix() {
			return "He le\u00eddo y acepto";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "T\u00e9rminos del Servicio y Pol\u00edtica de Privacidad";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "Tiene que leer y aceptar los T\u00e9rminos del Servicio y la Pol\u00edtica de Privacidad.";
		}

		@Override
		final String getBackLabel() {
			return "Atr\u00e1s";
		}

		@Override
		final String getSubmitLabel() {
			return "Enviar";
		}

		@Override
		final String getAccountLabel() {
			return "Cuenta actual:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Cambiar Cuenta";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Entrando al juego\u2026";
		}

		@Override
		final String getBindAccountLabel() {
			return "Vincular Cuenta";
		}

		@Override
		final String getChangePasswordLabel() {
			return "Cambiar Contrase\u00f1a";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Cambiar Contrase\u00f1a Cuenta";
		}

		@Override
		final String getOldPasswordHint() {
			return "Introduzca la contrase\u00f1a antigua";
		}

		@Override
		final String getNewPasswordHint() {
			return "Introduzca la nueva contrase\u00f1a";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Confirme la nueva contrase\u00f1a";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Aviso de Actualizaci\u00f3n";
		}

		@Override
		final String getCancelButtonLabel() {
			return "Cancelar";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "Enviar";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "Contrase\u00f1a cambiada";
		}

		@Override
		final String getBindAccountTitle() {
			return "Vincular Cuenta";
		}

		@Override
		final String getEmailLabel() {
			return "Caracteres o email";
		}

		@Override
		final String getPasswordLabel() {
			return "Introduzca contrase\u00f1a";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "Confirme contrase\u00f1a";
		}

		@Override
		final String getCancelShortLabel() {
			return "Cancelar";
		}

		/**
		 * Same text as ok in this class, and different from the submit slots.
		 */
		@Override
		final String getConfirmButtonLabel() {
			return "Aceptar";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Vinculado con \u00e9xito";
		}

		@Override
		final String getExitLabel() {
			return "Salir";
		}

		@Override
		final String getUpdateLabel() {
			return "Actualizar";
		}

		@Override
		public final String cancel() {
			return "Cancelar";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "Cancelar Actualizaci\u00f3n";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "Actualizaci\u00f3n Fallida";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u00bfCerrar la ventana de pago?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\u00bfCancelar inicio de sesi\u00f3n?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "Error de conexi\u00f3n a internet";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "Cancelar conexi\u00f3n";
		}

		@Override
		final String getSignedInLabel() {
			return "Conectado";
		}

		@Override
		final String getSignInLabel() {
			return "Iniciar Sesi\u00f3n";
		}

		@Override
		public final String loading() {
			return "Cargando\u2026";
		}

		@Override
		final String getUsernameLabel() {
			return "Caracteres o email";
		}

		@Override
		public final String notSupport() {
			return "El dispositivo no es compatible con la funci\u00f3n, pruebe a registrarse o conectarse.";
		}

		@Override
		final String getPasswordLabelText() {
			return "Introduzca contrase\u00f1a";
		}

		@Override
		public final String ok() {
			return "Aceptar";
		}

		@Override
		final String getSignInTitle() {
			return "Iniciar Sesi\u00f3n";
		}

		@Override
		final String getRegisterTitle() {
			return "Registrar";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "Visitante";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Conectar con otra cuenta:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "Olvid\u00e9 mi contrase\u00f1a";
		}

		/**
		 * Returns the same English text as the base default, so this override does not change the
		 * result.
		 */
		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Previous Google Account";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Escoja forma de conexi\u00f3n";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "Registrar";
		}

		@Override
		final String getSignInShortLabel() {
			return "Iniciar Sesi\u00f3n";
		}
	}

	/**
	 * Selected only by "th". Declared without final, and its cancel, loading, notSupport and ok
	 * overrides are not final, so a further subclass could replace those four; every other
	 * override is final. It overrides every slot except the escaped group, returning "Yahoo" from
	 * getYahooLabel.
	 */
	static class ThaiLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "\u0e17\u0e14\u0e25\u0e2d\u0e07\u0e40\u0e25\u0e48\u0e19";
		}

		@Override
		final String getRegisterLabel() {
			return "\u0e2a\u0e21\u0e31\u0e04\u0e23\u0e44\u0e2d\u0e14\u0e35";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c/\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c/\u0e0a\u0e37\u0e48\u0e2d\u0e44\u0e2d\u0e14\u0e35";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "\u0e42\u0e1b\u0e23\u0e14\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "E-mail(\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e02\u0e2d\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49)";
		}

		@Override
		final String getAgreementPrefix() {
			return "\u0e2d\u0e48\u0e32\u0e19\u0e41\u0e25\u0e30\u0e15\u0e01\u0e25\u0e07";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "\u0e02\u0e49\u0e2d\u0e15\u0e01\u0e25\u0e07\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e41\u0e25\u0e30\u0e19\u0e42\u0e22\u0e1a\u0e32\u0e22\u0e04\u0e27\u0e32\u0e21\u0e40\u0e1b\u0e47\u0e19\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e31\u0e27";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "\u0e42\u0e1b\u0e23\u0e14\u0e2d\u0e48\u0e32\u0e19\u0e41\u0e25\u0e30\u0e22\u0e2d\u0e21\u0e23\u0e31\u0e1a\u0e02\u0e49\u0e2d\u0e15\u0e01\u0e25\u0e07\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e41\u0e25\u0e30\u0e19\u0e42\u0e22\u0e1a\u0e32\u0e22\u0e04\u0e27\u0e32\u0e21\u0e40\u0e1b\u0e47\u0e19\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e31\u0e27\u0e01\u0e48\u0e2d\u0e19";
		}

		@Override
		final String getBackLabel() {
			return "\u0e22\u0e49\u0e2d\u0e19\u0e01\u0e25\u0e31\u0e1a";
		}

		@Override
		final String getSubmitLabel() {
			return "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2a\u0e21\u0e31\u0e04\u0e23";
		}

		@Override
		final String getAccountLabel() {
			return "\u0e44\u0e2d\u0e14\u0e35\u0e1b\u0e31\u0e08\u0e08\u0e38\u0e1a\u0e31\u0e19:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e44\u0e2d\u0e14\u0e35";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\u0e01\u0e33\u0e25\u0e31\u0e07\u0e40\u0e02\u0e49\u0e32\u0e40\u0e01\u0e21\u0e2a\u0e4c...";
		}

		@Override
		final String getBindAccountLabel() {
			return "\u0e1c\u0e39\u0e01\u0e21\u0e31\u0e14\u0e44\u0e2d\u0e14\u0e35";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e44\u0e2d\u0e14\u0e35";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "\u0e42\u0e1b\u0e23\u0e14\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e40\u0e14\u0e34\u0e21";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "\u0e42\u0e1b\u0e23\u0e14\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e43\u0e2b\u0e21\u0e48";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "\u0e42\u0e1b\u0e23\u0e14\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "\u0e41\u0e2a\u0e14\u0e07\u0e2d\u0e31\u0e1e\u0e40\u0e14\u0e17\u0e41\u0e1e\u0e17\u0e0a\u0e4c";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e41\u0e01\u0e49\u0e44\u0e02";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e41\u0e01\u0e49\u0e44\u0e02";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08";
		}

		@Override
		final String getBindAccountTitle() {
			return "\u0e1c\u0e39\u0e01\u0e21\u0e31\u0e14\u0e44\u0e2d\u0e14\u0e35\u0e17\u0e32\u0e07\u0e01\u0e32\u0e23";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "\u0e42\u0e1b\u0e23\u0e14\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19";
		}

		/**
		 * Same sequence as getRepeatNewPasswordHint in this class.
		 */
		@Override
		final String getRepeatPasswordHint() {
			return "\u0e42\u0e1b\u0e23\u0e14\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19";
		}

		@Override
		final String getCancelShortLabel() {
			return "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19";
		}

		@Override
		final String getAccountBoundMessage() {
			return "\u0e1c\u0e39\u0e01\u0e21\u0e31\u0e14\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08";
		}

		@Override
		final String getExitLabel() {
			return "\u0e2d\u0e2d\u0e01";
		}

		@Override
		final String getUpdateLabel() {
			return "\u0e2d\u0e31\u0e1e\u0e40\u0e14\u0e17";
		}

		@Override
		public String cancel() {
			return "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e2d\u0e31\u0e1e\u0e40\u0e14\u0e17";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "\u0e2d\u0e31\u0e1e\u0e40\u0e14\u0e17\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u0e17\u0e48\u0e32\u0e19\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e1b\u0e34\u0e14\u0e2b\u0e19\u0e49\u0e32\u0e40\u0e15\u0e34\u0e21\u0e40\u0e07\u0e34\u0e19\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48\uff1f";
		}

		@Override
		final String getCancelLoginMessage() {
			return "\u0e04\u0e38\u0e13\u0e41\u0e19\u0e48\u0e43\u0e08\u0e2b\u0e23\u0e37\u0e2d\u0e27\u0e48\u0e32\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e08\u0e30\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e2a\u0e39\u0e48\u0e23\u0e30\u0e1a\u0e1a?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e25\u0e47\u0e2d\u0e01\u0e2d\u0e34\u0e19";
		}

		@Override
		final String getSignedInLabel() {
			return "\u0e25\u0e47\u0e2d\u0e01\u0e2d\u0e34\u0e19\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08";
		}

		@Override
		final String getSignInLabel() {
			return "\u0e44\u0e2d\u0e14\u0e35\u0e25\u0e47\u0e2d\u0e01\u0e2d\u0e34\u0e19";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public String loading() {
			return "\u0e01\u0e33\u0e25\u0e31\u0e07\u0e42\u0e2b\u0e25\u0e14...";
		}

		/**
		 * Starts with extra escapes followed by exactly the sequence returned by
		 * getEmailUsernameHint, so the two values are not equal.
		 */
		@Override
		final String getUsernameLabel() {
			return "\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c/\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c/\u0e0a\u0e37\u0e48\u0e2d\u0e44\u0e2d\u0e14\u0e35";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public String notSupport() {
			return "\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33\u0e07\u0e32\u0e19\u0e23\u0e48\u0e27\u0e21\u0e01\u0e31\u0e1a\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e48\u0e19\u0e01\u0e32\u0e23\u0e2a\u0e32\u0e18\u0e34\u0e15\u0e04\u0e38\u0e13\u0e1e\u0e22\u0e32\u0e22\u0e32\u0e21\u0e40\u0e02\u0e49\u0e32\u0e2a\u0e39\u0e48\u0e23\u0e30\u0e1a\u0e1a\u0e2a\u0e21\u0e31\u0e04\u0e23";
		}

		@Override
		final String getPasswordLabelText() {
			return "\u0e42\u0e1b\u0e23\u0e14\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19";
		}

		@Override
		public String ok() {
			return "\u0e15\u0e01\u0e25\u0e07";
		}

		@Override
		final String getSignInTitle() {
			return "\u0e25\u0e47\u0e2d\u0e01\u0e2d\u0e34\u0e19";
		}

		@Override
		final String getRegisterTitle() {
			return "\u0e2a\u0e21\u0e31\u0e04\u0e23\u0e44\u0e2d\u0e14\u0e35";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "\u0e17\u0e14\u0e25\u0e2d\u0e07\u0e40\u0e25\u0e48\u0e19";
		}

		@Override
		final String getOtherAccountLabel() {
			return "\u0e43\u0e0a\u0e49\u0e44\u0e2d\u0e14\u0e35\u0e2d\u0e37\u0e48\u0e19\u0e25\u0e47\u0e2d\u0e01\u0e2d\u0e34\u0e19:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\u0e25\u0e37\u0e21\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19?";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "\u0e1a\u0e31\u0e0d\u0e0a\u0e35 Google \u0e01\u0e48\u0e2d\u0e19\u0e2b\u0e19\u0e49\u0e32";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e25\u0e47\u0e2d\u0e01\u0e2d\u0e34\u0e19";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\u0e2a\u0e21\u0e31\u0e04\u0e23\u0e44\u0e2d\u0e14\u0e35";
		}

		@Override
		final String getSignInShortLabel() {
			return "\u0e25\u0e47\u0e2d\u0e01\u0e2d\u0e34\u0e19";
		}

		/**
		 * Returns "Yahoo" where the base default is empty.
		 */
		@Override
		final String getYahooLabel() {
			return "Yahoo";
		}
	}

	/**
	 * Selected only by "tr". Same layout as FrenchLang, including empty agreement slots, with the
	 * escaped group from the base class. Final, with every override final.
	 */
	static final class TurkishLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "Misafir giri\u015f";
		}

		@Override
		final String getRegisterLabel() {
			return "Kay\u0131t ol";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "E-posta/Kullan\u0131c\u0131 ad\u0131";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "\u015eifre";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "E-posta (iste\u011fe ba\u011fl\u0131)";
		}

		@Override
		final String getAgreementPrefix() {
			return "";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "";
		}

		@Override
		final String getBackLabel() {
			return "Geri";
		}

		@Override
		final String getSubmitLabel() {
			return "G\u00f6nder";
		}

		@Override
		final String getAccountLabel() {
			return "Hesap:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "Hesap de\u011fi\u015ftir";
		}

		@Override
		final String getEnteringGameMessage() {
			return "Oyuna giriliyor...";
		}

		@Override
		final String getBindAccountLabel() {
			return "Hesap ba\u011flama";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u015eifre de\u011fi\u015ftir";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "Hesap \u015fifresi de\u011fi\u015ftir";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "Eski \u015fifre";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "Yeni \u015fifre";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "Yeni \u015fifreyi tekrar gir";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "S\u00fcr\u00fcm G\u00fcncelleme Notu";
		}

		@Override
		final String getCancelButtonLabel() {
			return "\u0130ptal";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "G\u00f6nder";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u015eifre de\u011fi\u015ftirildi";
		}

		@Override
		final String getBindAccountTitle() {
			return "Hesap ba\u011flama";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "E-posta";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "\u015eifre";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "\u015eifreni tekrar gir";
		}

		@Override
		final String getCancelShortLabel() {
			return "\u0130ptal";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "G\u00f6nder";
		}

		@Override
		final String getAccountBoundMessage() {
			return "Ba\u011fl\u0131 hesap";
		}

		@Override
		final String getExitLabel() {
			return "\u00c7\u0131k";
		}

		@Override
		final String getUpdateLabel() {
			return "G\u00fcncelle";
		}

		@Override
		public final String cancel() {
			return "\u0130ptal";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "G\u00fcncelleme \u0130ptal Oldu";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "G\u00fcncelleme Hata ";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "\u00d6deme sayfas\u0131n\u0131 kapat?";
		}

		/**
		 * The same words as getLoginCanceledMessage in this class followed by a question mark.
		 */
		@Override
		final String getCancelLoginMessage() {
			return "Oturum a\u00e7ma iptal edildi?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "A\u011fa ba\u011flanma hatas\u0131.";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "Oturum a\u00e7ma iptal edildi";
		}

		@Override
		final String getSignedInLabel() {
			return "Oturum a\u00e7\u0131ld\u0131";
		}

		@Override
		final String getSignInLabel() {
			return "Oturum a\u00e7";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		@Override
		public final String loading() {
			return "Y\u00fckleniyor...";
		}

		@Override
		final String getUsernameLabel() {
			return "Kullan\u0131c\u0131 ad\u0131";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public final String notSupport() {
			return "Cihaz bu fonksiyonla uyumlu de\u011fil, l\u00fctfen giri\u015f yapmay\u0131 ya da kay\u0131t olmay\u0131 deneyin.";
		}

		@Override
		final String getPasswordLabelText() {
			return "\u015eifre";
		}

		@Override
		public final String ok() {
			return "Tamam";
		}

		@Override
		final String getSignInTitle() {
			return "Oturum a\u00e7";
		}

		@Override
		final String getRegisterTitle() {
			return "Kay\u0131t ol";
		}

		/**
		 * Differs from getGuestLoginLabel in this class by its final character.
		 */
		@Override
		final String getGuestLoginShortLabel() {
			return "Misafir giri\u015fi";
		}

		@Override
		final String getOtherAccountLabel() {
			return "Di\u011fer hesap:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "\u015eifreyi unuttum";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "Eski Google Hesab\u0131";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Giri\u015f y\u00f6ntemini se\u00e7in";
		}

		@Override
		final String getFacebookLabel() {
			return "Facebook";
		}

		@Override
		final String getRegisterShortLabel() {
			return "Kay\u0131t ol";
		}

		@Override
		final String getSignInShortLabel() {
			return "Oturum a\u00e7";
		}

		@Override
		final String getYahooLabel() {
			return "";
		}
	}

	/**
	 * Selected by "vn" or "vi". Declared without final, and its cancel, loading, notSupport and ok
	 * overrides are not final; every other override is final. It leaves getYahooLabel and the
	 * escaped group to the base class and overrides the caption and prefix slots with empty
	 * strings.
	 */
	static class VietnameseLang extends BeldelinLang {
		@Override
		final String getGuestLoginLabel() {
			return "Ch\u01a1i th\u1eed";
		}

		@Override
		final String getRegisterLabel() {
			return "\u0110\u0103ng K\u00fd";
		}

		@Override
		final String getAccountCaption() {
			return "";
		}

		@Override
		final String getEmailUsernameHint() {
			return "Nh\u1eadp k\u00ed t\u1ef1 ho\u1eb7c email";
		}

		@Override
		final String getPasswordCaption() {
			return "";
		}

		@Override
		final String getPasswordHint() {
			return "Nh\u1eadp M.kh\u1ea9u";
		}

		@Override
		final String getPhonePrefix() {
			return "";
		}

		@Override
		final String getOptionalEmailHint() {
			return "Email (ch\u1ecdn)";
		}

		@Override
		final String getAgreementPrefix() {
			return "\u0110\u00e3 \u0111\u1ecdc v\u00e0 \u0111\u1ed3ng \u00fd";
		}

		@Override
		final String getTermsAndPrivacyLabel() {
			return "\u0110i\u1ec1u kho\u1ea3n v\u00e0 ch\u00ednh s\u00e1ch s\u1eed d\u1ee5ng";
		}

		@Override
		final String getTermsRequiredMessage() {
			return "Vui l\u00f2ng \u0111\u1ecdc v\u00e0 \u0111\u1ed3ng \u00fd th\u1ecfa thu\u1eadn - \u0111i\u1ec1u kho\u1ea3n b\u1ea3o m\u1eadt c\u1ee7a ng\u01b0\u1eddi d\u00f9ng ";
		}

		/**
		 * Same text as getCancelButtonLabel, getCancelShortLabel and cancel in this class.
		 */
		@Override
		final String getBackLabel() {
			return "H\u1ee7y";
		}

		@Override
		final String getSubmitLabel() {
			return "X\u00e1c nh\u1eadn";
		}

		@Override
		final String getAccountLabel() {
			return "T\u00e0i kho\u1ea3n:";
		}

		@Override
		final String getChangeAccountLabel() {
			return "\u0110\u1ed5i T.kho\u1ea3n";
		}

		@Override
		final String getEnteringGameMessage() {
			return "\u0110ang v\u00e0o...";
		}

		@Override
		final String getBindAccountLabel() {
			return "C\u1ed1 \u0111\u1ecbnh T.kho\u1ea3n";
		}

		@Override
		final String getChangePasswordLabel() {
			return "\u0110\u1ed5i pass";
		}

		@Override
		final String getChangeAccountPasswordLabel() {
			return "\u0110\u1ed5i M.kh\u1ea9u";
		}

		@Override
		final String getOldPasswordPrefix() {
			return "";
		}

		@Override
		final String getOldPasswordHint() {
			return "Nh\u1eadp M.kh\u1ea9u c\u0169";
		}

		@Override
		final String getNewPasswordPrefix() {
			return "";
		}

		@Override
		final String getNewPasswordHint() {
			return "Nh\u1eadp M.kh\u1ea9u m\u1edbi";
		}

		@Override
		final String getRepeatNewPasswordHint() {
			return "X\u00e1c nh\u1eadn pass m\u1edbi";
		}

		@Override
		final String getVersionUpdateNoteTitle() {
			return "Nh\u1eafc nh\u1edf c\u1ea5p nh\u1eadt phi\u00ean b\u1ea3n";
		}

		@Override
		final String getCancelButtonLabel() {
			return "H\u1ee7y";
		}

		@Override
		final String getSubmitButtonLabel() {
			return "X\u00e1c nh\u1eadn";
		}

		@Override
		final String getPasswordChangedMessage() {
			return "\u0110\u1ed5i pass th\u00e0nh c\u00f4ng";
		}

		@Override
		final String getBindAccountTitle() {
			return "C\u1ed1 \u0111\u1ecbnh T.kho\u1ea3n ch\u00ednh th\u1ee9c";
		}

		@Override
		final String getAccountPrefixShort() {
			return "";
		}

		@Override
		final String getEmailLabel() {
			return "Nh\u1eadp k\u00ed t\u1ef1 ho\u1eb7c email";
		}

		@Override
		final String getPasswordPrefixShort() {
			return "";
		}

		@Override
		final String getPasswordLabel() {
			return "Nh\u1eadp M.kh\u1ea9u";
		}

		@Override
		final String getRepeatPasswordHint() {
			return "X\u00e1c nh\u1eadn pass";
		}

		@Override
		final String getCancelShortLabel() {
			return "H\u1ee7y";
		}

		@Override
		final String getConfirmButtonLabel() {
			return "X\u00e1c nh\u1eadn";
		}

		@Override
		final String getAccountBoundMessage() {
			return "C\u1ed1 \u0111\u1ecbnh th\u00e0nh c\u00f4ng";
		}

		@Override
		final String getExitLabel() {
			return "Tho\u00e1t";
		}

		@Override
		final String getUpdateLabel() {
			return "C\u1eadp nh\u1eadt";
		}

		@Override
		public String cancel() {
			return "H\u1ee7y";
		}

		@Override
		final String getCancelUpdateLabel() {
			return "H\u1ee7y c\u1eadp nh\u1eadt";
		}

		@Override
		final String getUpdateErrorMessage() {
			return "C\u1eadp nh\u1eadt th\u1ea5t b\u1ea1i";
		}

		@Override
		final String getClosePaymentPageMessage() {
			return "B\u1ea1n mu\u1ed1n tho\u00e1t trang n\u1ea1p ti\u1ec1n ?";
		}

		@Override
		final String getCancelLoginMessage() {
			return "B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n h\u1ee7y b\u1ecf m\u1ed9t t\u00ean \u0111\u0103ng nh\u1eadp?";
		}

		@Override
		final String getNetworkFailureMessage() {
			return "K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i,xin ki\u1ec3m tra m\u1ea1ng";
		}

		@Override
		final String getLoginCanceledMessage() {
			return "H\u1ee7y \u0111\u0103ng nh\u1eadp";
		}

		@Override
		final String getSignedInLabel() {
			return "\u0110\u0103ng nh\u1eadp th\u00e0nh c\u00f4ng";
		}

		@Override
		final String getSignInLabel() {
			return "\u0110\u0103ng Nh\u1eadp";
		}

		@Override
		final String getAccountPrefix() {
			return "";
		}

		/**
		 * Same English text as the base default.
		 */
		@Override
		public String loading() {
			return "Loading...";
		}

		@Override
		final String getUsernameLabel() {
			return "Nh\u1eadp k\u00ed t\u1ef1 ho\u1eb7c email";
		}

		@Override
		final String getPasswordPrefix() {
			return "";
		}

		@Override
		public String notSupport() {
			return "\u0110i\u1ec7n tho\u1ea1i n\u00e0y l\u00e0 kh\u00f4ng ph\u00f9 h\u1ee3p v\u1edbi ch\u1ee9c n\u0103ng gi\u1edbi thi\u1ec7u, h\u00e3y c\u1ed1 g\u1eafng \u0111\u0103ng k\u00fd \u0110\u0103ng nh\u1eadp";
		}

		@Override
		final String getPasswordLabelText() {
			return "Nh\u1eadp M.kh\u1ea9u";
		}

		@Override
		public String ok() {
			return "Ok";
		}

		@Override
		final String getSignInTitle() {
			return "\u0110\u0103ng nh\u1eadp";
		}

		@Override
		final String getRegisterTitle() {
			return "\u0110\u0103ng k\u00fd";
		}

		@Override
		final String getGuestLoginShortLabel() {
			return "Ch\u01a1i th\u1eed";
		}

		@Override
		final String getOtherAccountLabel() {
			return "D\u00f9ng ID kh\u00e1c:";
		}

		@Override
		final String getForgotPasswordLabel() {
			return "T\u00ecm m\u1eadt kh\u1ea9u";
		}

		@Override
		final String getPreviousGoogleAccountLabel() {
			return "T\u00e0i kho\u1ea3n Google tr\u01b0\u1edbc";
		}

		@Override
		final String getSelectLoginModeLabel() {
			return "Ch\u1ecdn c\u00e1ch \u0111\u0103ng nh\u1eadp";
		}

		/**
		 * Ends with a trailing space, which is part of the returned string.
		 */
		@Override
		final String getFacebookLabel() {
			return "\u0110\u0103ng nh\u1eadp Facebook ";
		}

		@Override
		final String getRegisterShortLabel() {
			return "\u0110\u0103ng k\u00fd";
		}

		@Override
		final String getSignInShortLabel() {
			return "\u0110\u0103ng Nh\u1eadp";
		}
	}
}
