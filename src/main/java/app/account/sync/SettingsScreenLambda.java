/*
 * Carries the full argument list of SettingsScreenKt.SettingsContent and forwards it when invoked
 * with a composer. That list holds nine booleans, three strings, a Verdict, a results list, a
 * ShareState, thirteen actions, eight handlers, a weight and four flag words. Only the first flag
 * word gets bit 0 set before going through v0.x_2.D; the other three go through D unchanged. The
 * constructor parameters, the fields and the call arguments all follow one order, so a parameter
 * added or moved must be changed in all three places together.
 */
package app.account.sync;

import java.util.List;

import app.dpi.diagnostic.Verdict;
import app.network.ShareState;

public final class SettingsScreenLambda implements oa.p_2 {
    public final boolean firstFlag;
    public final String firstText;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final oa.l_2 firstHandler;
    public final boolean fifthFlag;
    public final oa.l_2 secondHandler;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final String secondText;
    /**
     * Not checked here; a null value is forwarded as is.
     */
    public final Verdict verdict;
    /**
     * Forwarded without a copy or a check, so a change made to the list elsewhere is visible to
     * SettingsContent.
     */
    public final List results;
    public final String thirdText;
    public final oa.a_2 firstAction;
    public final oa.a_2 secondAction;
    public final oa.l_2 thirdHandler;
    public final oa.l_2 fourthHandler;
    public final oa.l_2 fifthHandler;
    public final oa.l_2 sixthHandler;
    /**
     * A ShareState, despite the field name. It goes into the argument slot right after
     * sixthHandler.
     */
    public final ShareState repository;
    public final oa.a_2 thirdAction;
    public final oa.a_2 fourthAction;
    public final oa.l_2 seventhHandler;
    public final oa.a_2 fifthAction;
    public final oa.l_2 eighthHandler;
    public final oa.a_2 sixthAction;
    public final oa.a_2 seventhAction;
    public final oa.a_2 eighthAction;
    public final oa.a_2 ninthAction;
    public final oa.a_2 tenthAction;
    public final boolean eighthFlag;
    public final oa.a_2 eleventhAction;
    public final oa.a_2 twelfthAction;
    public final boolean ninthFlag;
    public final oa.a_2 thirteenthAction;
    /**
     * Forwarded as the float just before the composer.
     */
    public final float weight;
    /**
     * The only flag word ORed with 1 in invoke; for example, 8 becomes 9.
     */
    public final int changedFlags;
    /**
     * This word and the next two pass through D without the OR.
     */
    public final int secondChangedFlags;
    public final int thirdChangedFlags;
    public final int fourthChangedFlags;

    /**
     * The int arguments i to i4 fill changedFlags through fourthChangedFlags, in order. Everything
     * else is stored without checks.
     */
    public SettingsScreenLambda(boolean firstFlag, String firstText, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, oa.l_2 firstHandler, boolean fifthFlag, oa.l_2 secondHandler, boolean sixthFlag, boolean seventhFlag, String secondText, Verdict verdict, List results, String thirdText, oa.a_2 firstAction, oa.a_2 secondAction, oa.l_2 thirdHandler, oa.l_2 fourthHandler, oa.l_2 fifthHandler, oa.l_2 sixthHandler, ShareState shareState, oa.a_2 thirdAction, oa.a_2 fourthAction, oa.l_2 seventhHandler, oa.a_2 fifthAction, oa.l_2 eighthHandler, oa.a_2 sixthAction, oa.a_2 seventhAction, oa.a_2 eighthAction, oa.a_2 ninthAction, oa.a_2 tenthAction, boolean eighthFlag, oa.a_2 eleventhAction, oa.a_2 twelfthAction, boolean ninthFlag, oa.a_2 thirteenthAction, float f, int i, int i2, int i3, int i4) {
        this.firstFlag = firstFlag;
        this.firstText = firstText;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.firstHandler = firstHandler;
        this.fifthFlag = fifthFlag;
        this.secondHandler = secondHandler;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.secondText = secondText;
        this.verdict = verdict;
        this.results = results;
        this.thirdText = thirdText;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        this.repository = shareState;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.seventhHandler = seventhHandler;
        this.fifthAction = fifthAction;
        this.eighthHandler = eighthHandler;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.eighthFlag = eighthFlag;
        this.eleventhAction = eleventhAction;
        this.twelfthAction = twelfthAction;
        this.ninthFlag = ninthFlag;
        this.thirteenthAction = thirteenthAction;
        this.weight = f;
        this.changedFlags = i;
        this.secondChangedFlags = i2;
        this.thirdChangedFlags = i3;
        this.fourthChangedFlags = i4;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        v0.q_2 composer = (v0.q_2) obj;
        // getClass makes a null second argument throw NullPointerException. Unlike the other
        // lambdas, the argument is not cast to Number, so any non-null object is accepted.
        obj2.getClass();
        int i = v0.x_2.D(this.changedFlags | 1);
        int i2 = v0.x_2.D(this.secondChangedFlags);
        int i3 = v0.x_2.D(this.thirdChangedFlags);
        int i4 = v0.x_2.D(this.fourthChangedFlags);
        SettingsScreenKt.SettingsContent(this.firstFlag, this.firstText, this.secondFlag, this.thirdFlag, this.fourthFlag, this.firstHandler, this.fifthFlag, this.secondHandler, this.sixthFlag, this.seventhFlag, this.secondText, this.verdict, this.results, this.thirdText, this.firstAction, this.secondAction, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.sixthHandler, this.repository, this.thirdAction, this.fourthAction, this.seventhHandler, this.fifthAction, this.eighthHandler, this.sixthAction, this.seventhAction, this.eighthAction, this.ninthAction, this.tenthAction, this.eighthFlag, this.eleventhAction, this.twelfthAction, this.ninthFlag, this.thirteenthAction, this.weight, composer, i, i2, i3, i4);
        return ba.n_2.a;
    }
}
