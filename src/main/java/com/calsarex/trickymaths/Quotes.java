/*
 * Builds a fixed table of 301 short motivational sayings and pairs each with an attribution
 * string. Three getters expose the table. The constructor stores the given Context and sets the
 * count. It then allocates two String arrays of that length and fills every index of both: first
 * every saying, then every matching attribution. The pairing is purely positional, so index i of
 * one array belongs with index i of the other, and only the order of the assignments keeps them in
 * step. No method of this class changes the count or the arrays after construction.
 */
package com.calsarex.trickymaths;

import android.content.Context;

/**
 * Each instance builds its own pair of arrays. The String objects placed in them come from
 * literals, which Java interns, so every instance shares the same text objects. Only the two array
 * shells, of 301 references each, are new for each construction.
 */
public class Quotes {
    
    /**
     * Element count for both arrays. The array allocations in the constructor read it, so it must
     * hold its value before they run. The field is neither final nor private, so code in the same
     * package can write it. getNoOfQuotes reports whatever it holds at that moment, which matches
     * the arrays' length of 301 only while nothing has reassigned it.
     */
    int                   noOfQuotes;
    /**
     * Saying texts, indexed from 0 to noOfQuotes minus 1. The constructor assigns every slot, so
     * no element is null after construction. Entries are plain text with no markup. The few
     * embedded double quotes are built from char literals rather than backslash escapes.
     */
    String[]                quotes;
    /**
     * Attribution for each saying, stored at the same index as the saying it belongs to. A slot
     * holds a person's name, a label such as a proverb source, or the word Unknown, so it is never
     * empty or null. The same text appears at many indices, so it cannot be used to look up a
     * single saying.
     */
    String[]                author;
    /**
     * Context handed to the constructor. Holding it keeps that Context reachable for as long as
     * this object is reachable. On Android this matters when the Context is an Activity: the
     * Activity cannot be garbage-collected while a Quotes instance that refers to it is still
     * held.
     */
    Context               context;
    
    /**
     * Builds both tables eagerly in one pass, in a fixed order: the count first, then the two
     * allocations that read it, then all saying assignments, then all attribution assignments. A
     * null cxt is stored as is. Nothing in the constructor dereferences it, so construction still
     * succeeds.
     */
    public Quotes(Context cxt){
    	 // Stored first, although no later step in the constructor reads it.
    	 this.context                = cxt;
    	 // This must be set before the next two lines. If it were assigned after them, the
    	 // allocations would read the field's default of 0 and produce empty arrays, and the first
    	 // assignment, quotes[0], would throw ArrayIndexOutOfBoundsException. The value must also
    	 // equal the number of indices filled below; 301 covers indices 0 through 300. Raising it
    	 // without adding entries leaves trailing null slots, and lowering it makes the highest
    	 // assignments throw.
    	 this.noOfQuotes             = 301;
         // A new String array starts with every element null. The assignments that follow replace
         // all 301 nulls, so a reader sees a null only if this constructor filled fewer slots than
         // the count.
         this.quotes                 = new String[noOfQuotes];
         // Sized from the same field as quotes, so both arrays have equal length at construction.
         // That equal length is what lets a single index address both a saying and its
         // attribution.
         this.author                 = new String[noOfQuotes];
         
        // Saying assignments run from index 0 upward with no gaps. For example, the text stored
        // here at index 0 is shown with author[0] below. A caller that picks an index i from 0 to
        // getNoOfQuotes() minus 1 reads quotes[i] and author[i] together. Inserting a new saying
        // in the middle means shifting every later index in both blocks. Otherwise each later
        // saying would be shown with the wrong attribution.
        quotes[0]="Only I Can Change My Life. No One Can Do It For Me.";
        quotes[1]="The Way To Get Started Is To Quit Talking And Begin Doing.";
        quotes[2]="The Pessimist Sees Difficulty In Every Opportunity. The Optimist Sees Opportunity In Every Difficulty.";
        // Several literals use typographic apostrophes and quotation marks rather than ASCII ones.
        // Each is stored as a single UTF-16 char. The compiler reads them correctly only when it
        // decodes the source with the encoding the file was saved in, such as UTF-8. A mismatched
        // encoding turns each one into different characters at compile time.
        quotes[3]="Don’t Let Yesterday Take Up Too Much Of Today.";
        quotes[4]="You Learn More From Failure Than From Success. Don’t Let It Stop You. Failure Builds Character.";
        quotes[5]="It’s Not Whether You Get Knocked Down, It’s Whether You Get Up.";
        quotes[6]="If You Are Working On Something That You Really Care About, You Don’t Have To Be Pushed. The Vision Pulls You.";
        quotes[7]="People Who Are Crazy Enough To Think They Can Change The World, Are The Ones Who Do.";
        quotes[8]="Failure Will Never Overtake Me If My Determination To Succeed Is Strong Enough.";
        quotes[9]="Entrepreneurs Are Great At Dealing With Uncertainty And Also Very Good At Minimizing Risk. That’s The Classic Entrepreneur.";
        quotes[10]="We May Encounter Many Defeats But We Must Not Be Defeated.";
        quotes[11]="Knowing Is Not Enough; We Must Apply. Wishing Is Not Enough; We Must Do.";
        quotes[12]="We Generate Fears While We Sit. We Overcome Them By Action.";
        quotes[13]="Whether You Think You Can Or Think You Can’t, You’re Right.";
        quotes[14]="Security Is Mostly A Superstition. Life Is Either A Daring Adventure Or Nothing.";
        quotes[15]="The Only Limit To Our Realization Of Tomorrow Will Be Our Doubts Of Today.";
        quotes[16]="Creativity Is Intelligence Having Fun.";
        // The percent sign is an ordinary character in a Java string literal. It gains meaning
        // only if the text is later used as a format pattern, for example with String.format,
        // where % starts a format specifier.
        quotes[17]="What You Lack In Talent Can Be Made Up With Desire, Hustle And Giving 110% All The Time.";
        quotes[18]="Do What You Can With All You Have, Wherever You Are.";
        quotes[19]="You Are Never Too Old To Set Another Goal Or To Dream A New Dream.";
        quotes[20]="To See What Is Right And Not Do It Is A Lack Of Courage.";
        quotes[21]="Things Work Out Best For Those Who Make The Best Of How Things Work Out.";
        quotes[22]="A Room Without Books Is Like A Body Without A Soul.";
        quotes[23]="I Think Goals Should Never Be Easy, They Should Force You To Work, Even If They Are Uncomfortable At The Time.";
        quotes[24]="Today’s Accomplishments Were Yesterday’s Impossibilities.";
        quotes[25]="The Only Way To Do Great Work Is To Love What You Do. If You Haven’t Found It Yet, Keep Looking. Don’t Settle.";
        quotes[26]="You Can Never Cross The Ocean Unless You Have The Courage To Lose Sight Of The Shore.";
        quotes[27]="Always Do Right. This Will Gratify Some People And Astonish The Rest.";
        quotes[28]="You Were Born An Original. Don’t Die A Copy.";
        quotes[29]="Great Thoughts Speak Only To The Thoughtful Mind, But Great Actions Speak To All Mankind.";
        quotes[30]="The Time Is Always Right To Do What Is Right.";
        quotes[31]="The Gem Cannot Be Polished Without Friction Nor Man Without Trials.";
        quotes[32]="Hands That Serve Are Holier Than Lips That Pray.";
        quotes[33]="You Will Recognize Your Own Path When You Come Upon It, Because You Will Suddenly Have All The Energy And Imagination You Will Ever Need.";
        quotes[34]="The Best Way To Find Yourself Is To Lose Yourself In The Service Of Others.";
        quotes[35]="Too Many People Overvalue What They Are Not And Undervalue What They Are.";
        quotes[36]="Too Many Of Us Are Not Living Our Dreams Because We Are Living Our Fears.";
        quotes[37]="Life Is What Happens When You Are Making Other Plans.";
        quotes[38]="We Don’t Stop Playing Because We Grow Old; We Grow Old Because We Stop Playing.";
        quotes[39]="You Must Be The Change You Wish To See In The World.";
        quotes[40]="It Is Never Too Late To Become What You Might Have Been.";
        quotes[41]="Life Isn’t About Finding Yourself. Life Is About Creating Yourself.";
        quotes[42]="Life Is Really Simple, But Men Insist On Making It Complicated.";
        quotes[43]="Forgiveness Is The Attribute Of The Strong.";
        quotes[44]="It Is Not The Answer That Enlightens, But The Question.";
        quotes[45]="Choose Being Kind Over Being Right, And You’ll Be Right Every Time.";
        quotes[46]="Knowing Others Is Wisdom; Knowing The Self Is Enlightenment.";
        quotes[47]="Our Prayers Are Answered Not When We Are Given What We Ask, But When We Are Challenged To Be What We Can Be.";
        quotes[48]="Only In Quiet Waters Things Mirror Themselves Undistorted. Only In A Quiet Mind Is Adequate Perception Of The World.";
        quotes[49]="Enjoy The Little Things, For One Day You May Look Back And Realize They Were The Big Things.";
        quotes[50]=" The Successful Man Will Profit From His Mistakes And Try Again In A Different Way.";
        quotes[51]="It Is Love Alone That Leads To Right Action. What Brings Order In The World Is To Love And Let Love Do What It Will.";
        quotes[52]="Expect The Best, Plan For The Worst, And Prepare To Be Surprised.";
        quotes[53]="Experience Is A Hard Teacher Because She Gives The Test First, The Lesson Afterward.";
        quotes[54]="The More Conscious You Become, The More Aware You Become Of How Unconscious You’ve Been.";
        // The four ASCII dots here count as four chars. The single ellipsis character used at
        // indices 97 and 182 counts as one. Code that measures or truncates by length treats the
        // two differently.
        quotes[55]="Be Ready When Opportunity Comes.... Luck Is When Preparation And Opportunity Meet.";
        quotes[56]="I Am A Great Believer In Luck, And I Find That The Harder I Work The More Luck I Have.";
        quotes[57]="The Human Spirit Is Stronger Than Anything That Can Happen To It.";
        quotes[58]="It's Not What You Are That Holds You Back, It's What You Think You Are Not.";
        quotes[59]="If You Want To Be Enthusiastic, Act Enthusiastic.";
        quotes[60]="The More You Recognize The Immense Good Within You, The More You Magnetize Immense Good Around You.";
        quotes[61]="The Way We Communicate With Others And With Ourselves Ultimately Determines The Quality Of Our Lives.";
        quotes[62]="Losers Make Promises They Often Break. Winners Make Commitments They Always Keep.";
        quotes[63]="Faith Is The Bird That Feels The Light And Sings When The Dawn Is Still Dark.";
        quotes[64]="Never Stop Learning. If You Learn One New Thing Everyday, You Will Overcome 99% Of Your Competition.";
        quotes[65]="We Have Got To Have A Dream If We Are Going To Make A Dream Come True.";
        quotes[66]="Meditation Takes Place When You Bring All Your Awareness To This Moment.";
        quotes[67]="Nothing Great Was Ever Achieved Without Enthusiasm.";
        quotes[68]="The Royal Road To A Man's Heart Is To Talk To Him About The Things He Treasures Most.";
        quotes[69]="There's No Abiding Success Without Commitment.";
        quotes[70]="If You Open Your Heart, Love Opens Your Mind.";
        quotes[71]="You Must Learn From Your Past Mistakes, But Not Lean On Your Past Successes.";
        quotes[72]="Life Is A Do-It Yourself Project.";
        quotes[73]="Sooner Or Later, Those Who Win Are Those Who Think They Can.";
        quotes[74]="If You Judge People, You Have No Time To Love Them.";
        quotes[75]="It Takes As Much Energy To Wish As It Does To Plan.";
        quotes[76]="Experience Is That Marvelous Thing That Enables You To Recognize A Mistake When You Make It Again.";
        quotes[77]="There's Always A Way - If You're Committed.";
        quotes[78]="If The Only Prayer You Ever Say In Your Entire Life Is Thank You, It Will Be Enough.";
        quotes[79]="One Important Key To Success Is Self-Confidence. An Important Key To Self-Confidence Is Preparation.";
        quotes[80]="A Smile Is The Light In Your Window That Tells Others That There Is A Caring, Sharing Person Inside.";
        quotes[81]="What Is Not Brought To Consciousness, Comes To Us As Fate.";
        quotes[82]="Our Attitude Toward Life Determines Life's Attitude Towards Us.";
        quotes[83]="For Myself I Am An Optimist - It Does Not Seem To Be Much Use Being Anything Else.";
        quotes[84]="Words Do Two Major Things: They Provide Food For The Mind And Create Light For Understanding And Awareness.";
        quotes[85]="You Don’t Get In Life What You Want. You Get What You Are.";
        quotes[86]="Doing Nothing Is Better Than Being Busy Doing Nothing.";
        quotes[87]="There Is No Such Thing As Failure. There Are Only Results.";
        quotes[88]="What You Get By Achieving Your Goals Is Not As Important As What You Become By Achieving Your Goals.";
        quotes[89]="Be Kind Whenever Possible. It Is Always Possible.";
        quotes[90]="Give Whatever You Are Doing And Whoever You Are With The Gift Of Your Attention.";
        quotes[91]="People With Goals Succeed Because They Know Where They're Going.";
        quotes[92]="The Height Of Your Accomplishments Is Determined By The Depth Of Your Convictions.";
        quotes[93]="Creativity Is A Natural Extension Of Our Enthusiasm.";
        quotes[94]="Vision Without Action Is A Daydream; Action Without Vision Is A Nightmare.";
        quotes[95]="Surmounting Difficulty Is The Crucible That Forms Character.";
        quotes[96]="There Are Three Kinds Of People: Those Who Let It Happen, Those Who Make It Happen, And Those Who Wonder What Happened.";
        quotes[97]="Success Is Nothing More Than A Few Simple Disciplines, Practiced Every Day…";
        quotes[98]="Success Is Neither Magical Nor Mysterious. Success Is The Natural Consequence Of Consistently Applying The Basic Fundamentals.";
        quotes[99]="Formal Education Will Make You A Living, Self Education Will Make You A Fortune.";
        quotes[100]="The Book You Don't Read Cant Help.";
        quotes[101]="If You’re Never Scared Or Embarrassed Or Hurt, It Means You Never Take Any Chances.";
        quotes[102]="Discipline Is The Bridge Between Goals And Accomplishment.";
        quotes[103]="Setting Goals Is The First Step In Turning The Invisible Into The Visible.";
        quotes[104]="All Leaders Are Readers.";
        quotes[105]="Spectacular Achievement Is Always Preceded By Painstaking Preparation.";
        quotes[106]="Being Defeated Is Often Only A Temporary Condition. Giving Up Is What Makes It Permanent.";
        quotes[107]="Commit To CANI! - Constant And Never-Ending Improvement.";
        quotes[108]="We Must All Suffer One Of Two Things: The Pain Of Discipline Or The Pain Of Regret Or Disappointment.";
        quotes[109]="The Achievement Of One Goal Should Be The Starting Point Of Another.";
        quotes[110]="The Tragedy Of Life Doesn’t Lie In Not Reaching Your Goal. The Tragedy Lies In Having No Goal To Reach.";
        quotes[111]="Only Those Who Risk Going Too Far Can Possibly Find Out How Far One Can Go.";
        quotes[112]="The Important Thing Is Not To Stop Questioning. Curiosity Has Its Own Reason For Existing.";
        quotes[113]="He Who Dares, Wins.";
        quotes[114]="Effective Communication Is 20% What You Know And 80% How You Feel About What You Know.";
        quotes[115]="We Have To Do The Best We Can. This Is Our Sacred Human Responsibility.";
        quotes[116]="Don't Wait. The Time Will Never Be Just Right.";
        quotes[117]="Education Is What Remains After One Has Forgotten Everything He Learned In School.";
        quotes[118]="Don't Wish It Were Easier, Wish You Were Better.";
        quotes[119]="An Investment In Knowledge Pays The Best Dividends.";
        quotes[120]=" The Ladder Of Success Is Never Crowded At The Top.";
        quotes[121]="Take Care Of Your Body. It's The Only Place You Have To Live.";
        quotes[122]="Peace Cannot Be Kept By Force. It Can Only Be Achieved By Understanding.";
        quotes[123]="The Journey Of A Thousand Miles Must Begin With A Small Step.";
        quotes[124]="Be Like A Postage Stamp. Stick To One Thing Until You Get There.";
        quotes[125]="Be Happy With What You Have. Be Excited About What You Want.";
        quotes[126]="Courage Is The Mastery Of Fear, Not The Absence Of Fear.";
        quotes[127]="Most Powerful Is He Who Has Himself In His Own Power.";
        quotes[128]="We Forge The Chains We Wear In Life.";
        quotes[129]="If You Cannot Do Great Things, Do Small Things In A Great Way.";
        quotes[130]="When Your Self-Worth Goes Up, Your Net Worth Goes Up With It.";
        quotes[131]="Winners Are Losers Who Got Up And Gave It One More Try.";
        quotes[132]="The Whole Of Science Is Nothing More Than A Refinement Of Everyday Thinking.";
        quotes[133]="Failure Defeats Losers, Failure Inspires Winners.";
        quotes[134]="You Cannot Change Your Destination Overnight, But You Can Change Your Direction Overnight.";
        quotes[135]="God Does Not Care About Our Mathematical Difficulties. He Integrates Empirically.";
        quotes[136]="The Best Job Goes To The Person Who Can Get It Done Without Passing The Buck Or Coming Back With Excuses.";
        quotes[137]="Either You Deal With What Is The Reality Or You Can Be Sure That The Reality Is Going To Deal With You.";
        quotes[138]="Expect The Best. Prepare For The Worst. Capitalize On What Comes.";
        quotes[139]="Just As Our Eyes Need Light In Order To See, Our Minds Need Ideas In Order To Conceive.";
        quotes[140]="The Secret To Creativity Is Knowing How To Hide Your Sources.";
        quotes[141]="Unless You Try To Do Something Beyond What You Have Already Mastered, You Will Never Grow.";
        // The expression is evaluated left to right. A String plus the char '"' yields a String
        // ending in a double-quote character, and each later operand is appended in turn, so the
        // stored value contains What If's wrapped in double quotes. Every operand is a
        // compile-time constant, so the compiler folds the whole expression into one literal,
        // which is interned like the others.
        quotes[142]="Life Is Too Short To Ponder The "+'"'+"What If's"+'"'+" And Fear Rejection.";
        quotes[143]="Problems Are Only Opportunities In Work Clothes.";
        quotes[144]="The Best Way To Escape From A Problem Is To Solve It.";
        quotes[145]="Great Spirits Have Often Encountered Violent Opposition From Weak Minds.";
        quotes[146]="Procrastination Is Opportunities Natural Assassin.";
        quotes[147]="Life Is Not Measured By Its Length, But By Its Depth.";
        quotes[148]="Obstacles Are What Appear When You Take Your Eyes Off Your Dreams.";
        quotes[149]="Anyone Who Has Never Made A Mistake Has Never Tried Anything New.";
        quotes[150]="Forgiveness Does Not Change The Past, But It Does Enlarge The Future.";
        quotes[151]="Triumph Often Is Nearest When Defeat Seems Inescapable.";
        quotes[152]="Confidence Imparts A Wonderful Inspiration To Its Possessor.";
        quotes[153]="Persistent People Begin Their Success Where Others End In Failure.";
        quotes[154]="Action, To Be Effective, Must Be Directed To Clearly Conceived Ends.";
        quotes[155]="Weakness Of Attitude Becomes Weakness Of Character.";
        quotes[156]="Positive Thinking Will Let You Do Everything Better Than Negative Thinking Will.";
        quotes[157]="What Really Matters Is What You Do With What You Have.";
        quotes[158]="Things That Are Impossible Just Take Longer.";
        quotes[159]="A Person Starts To Live When He Can Live Outside Himself.";
        quotes[160]="Always Bear In Mind That Your Own Resolution To Succeed Is More Important Than Any Other One Thing.";
        quotes[161]="You Are What You Repeatedly Do. Excellence Is Not An Event - It Is A Habit.";
        quotes[162]="Any Intelligent Fool Can Make Things Bigger, More Complex, And More Violent. It Takes A Touch Of Genius -- And A Lot Of Courage -- To Move In The Opposite Direction.";
        quotes[163]="We Make A Living By What We Get. We Make A Life By What We Give.";
        quotes[164]="Failing To Plan Is Planning To Fail.";
        // This text is identical to the one at index 269. Equal string literals are interned, so
        // both slots refer to the same String object and quotes[165] == quotes[269] is true. The
        // attribution slots at those two indices likewise hold equal text.
        quotes[165]="Imagination Is More Important Than Knowledge.";
        quotes[166]="Dream As If You’ll Live Forever, Live As If You’ll Die Today.";
        quotes[167]="Nearly All Men Can Stand Adversity, But If You Want To Test A Man's Character, Give Him Power.";
        quotes[168]="If We Always Look Back, We Lose Sight Of What's Ahead.";
        quotes[169]="When The Bull’s-Eye Becomes As Big In Your Mind As An Elephant, You Are Sure To Hit It.";
        quotes[170]="Happiness Does Not Depend On Outward Things, But On The Way We See Them.";
        quotes[171]="Everything That Irritates Us About Others Can Lead Us To An Understanding Of Ourselves.";
        quotes[172]="Money Doesn’t Bring Happiness And Creativity. Your Creativity And Happiness Brings.";
        quotes[173]="Nothing Is Particularly Hard If You Divide It Into Small Jobs.";
        quotes[174]="You Cannot Escape The Responsibility Of Tomorrow By Evading It Today.";
        quotes[175]="Optimism Is The Faith That Leads To Achievement. Nothing Can Be Done Without Hope And Confidence.";
        quotes[176]="Opportunity Is Missed By Most People Because It Is Dressed In Overalls And Looks Like Work.";
        quotes[177]="Go As Far As You Can See And When You Get There, You Will Always Be Able To See Farther.";
        quotes[178]="Will Springs From The Two Elements Of Moral Sense And Self-Interest.";
        quotes[179]="Genius Is One Per Cent Inspiration And Ninety-Nine Per Cent Perspiration.";
        quotes[180]="A Goal Properly Set Is Halfway Reached.";
        quotes[181]="Failure Is The Opportunity To Begin Again More Intelligently.";
        quotes[182]="The Three Things That Are Most Essential To Achievement Are Common Sense, Hard Work And Stick-To-It-Iv-Ness…";
        quotes[183]="It's Your Attitude Not Your Aptitude That Determines Your Altitude.";
        quotes[184]="There Is Always A Better Way.";
        quotes[185]="Efficiency Is Doing Things Right. Effectiveness Is Doing The Right Thing.";
        quotes[186]="Sometimes, All You Need To Invent Something Is A Good Imagination And A Pile Of Junk.";
        quotes[187]="Time Is Really The Only Capital That Any Human Being Has And The Thing That He Can Least Afford To Waste Or Lose.";
        quotes[188]="You Are The Only Person On Earth Who Can Use Your Ability.";
        quotes[189]="The Fastest Way To Pass Your Own Expectation Is To Add Passion To Your Labor.";
        quotes[190]="Sometimes Things Become Possible If We Want Them Bad Enough.";
        quotes[191]="Everything Is Created Twice -- First Mentally, Then Physically.";
        quotes[192]="The Greatest Mistake You Can Make In Life Is To Be Continually Fearing You Will Make One.";
        quotes[193]="While We May Not Be Able To Control All That Happens To Us, We Can Control What Happens Inside Us.";
        quotes[194]="No One Can Make You Feel Inferior Without Your Consent.";
        quotes[195]="Great Minds Have Purpose, Others Have Wishes.";
        quotes[196]="Ultimately We Know Deeply That The Other Side Of Every Fear Is A Freedom.";
        quotes[197]="Man Is A Goal-Seeking Animal. His Life Only Has Meaning If He Is Reaching Out And Striving For His Goals.";
        quotes[198]="Four Steps To Achievement: Plan Purposely, Prepare Prayerfully, Proceed Positively, Pursue Persistently.";
        quotes[199]="Follow Your Instincts. That's Where True Wisdom Manifests Itself.";
        quotes[200]="I Have Failed Over And Over Again. That Is Why I Succeed.";
        quotes[201]="Age Is An Issue Of Mind Over Matter. If You Don’t Mind, It Doesn’t Matter.";
        quotes[202]="No One Is So Old As Those Who Have Outlived Enthusiasm.";
        quotes[203]="The Old Believe Everything: The Middle-Aged Suspect Everything: The Young Know Everything.";
        quotes[204]="Life’s Tragedy Is That We Get Old Too Soon And Wise Too Late.";
        // From about here the entries run in short topic groups, such as anger, beauty, business,
        // change, children, courage and education. Nothing in the code records these groups; they
        // exist only as runs of consecutive indices. A caller therefore cannot select by topic,
        // and moving an entry between groups means renumbering it in both arrays.
        quotes[205]="For Every Minute You Are Angry You Lose Sixty Seconds Of Happiness.";
        quotes[206]="In Times Of Great Stress Or Adversity, It’s Always Best To Keep Busy, To Plow Your Anger And Your Energy Into Something Positive.";
        quotes[207]="Bitterness Is Like Cancer. It Eats Upon The Host. But Anger Is Like Fire. It Burns It All Clean.";
        quotes[208]="Man Should Forget His Anger Before He Lies Down To Sleep.";
        quotes[209]="You Will Not Be Punished For Your Anger; You Will Be Punished By Your Anger.";
        quotes[210]="Beauty, Without Expression, Tires.";
        quotes[211]="It Is Amazing How Complete Is The Delusion That Beauty Is Goodness.";
        quotes[212]="Beauty Is In The Eye Of The Beholder.";
        quotes[213]="Everything Has Its Beauty, But Not Everyone Sees It.";
        quotes[214]="It Is Not Beauty That Endears; It’s Love That Makes Us See Beauty.";
        quotes[215]="A Business Absolutely Devoted To Service Will Have Only One Worry About Profits. They Will Be Embarrassingly Large.";
        quotes[216]="By Working Faithfully Eight Hours A Day You May Eventually Get To Be Boss And Work Twelve Hours A Day.";
        quotes[217]="Never Burn Bridges. Today’s Junior Jerk, Tomorrow’s Senior Partner.";
        quotes[218]="The Secret Of Business Is To Know Something That Nobody Else Knows.";
        quotes[219]="It Is Difficult, But Not Impossible, To Conduct Strictly Honest Business.";
        quotes[220]="A Real Entrepreneur Is Somebody Who Has No Safety Net Underneath Them.";
        quotes[221]="Drive Your Business. Let Not Your Business Drive You.";
        quotes[222]="The Greatest Discovery Of All Time Is That A Person Can Change His Future By Merely Changing His Attitude.";
        quotes[223]="He Who Rejects Change Is The Architect Of Decay. The Only Human Institution Which Rejects Progress Is The Cemetery.";
        quotes[224]="Progress Is Impossible Without Change, And Those Who Cannot Change Their Minds Cannot Change Anything.";
        quotes[225]="Change The Changeable, Accept The Unchangeable, And Remove Yourself From The Unacceptable.";
        quotes[226]="Adults Are Always Asking Little Kids What They Want To Be When They Grow Up ’Cause They’re Looking For Ideas.";
        quotes[227]="Children Have Never Been Very Good At Listening To Their Elders, But They Have Never Failed To Imitate Them.";
        quotes[228]="There’s Nothing That Can Help You Understand Your Beliefs More Than Trying To Explain Them To An Inquisitive Child.";
        quotes[229]="Pretty Much All The Honest Truth Telling In The World Is Done By Children.";
        quotes[230]="It Takes Courage To Grow Up And Turn Out To Be Who You Really Are.";
        quotes[231]="Courage Is What It Takes To Stand Up And Speak. Courage Is Also What It Takes To Sit Down And Listen.";
        quotes[232]="Courage Is Grace Under Pressure.";
        quotes[233]="It Is Curious That Physical Courage Should Be So Common In The World And Moral Courage So Rare.";
        quotes[234]="Mistakes Are Always Forgivable, If One Has The Courage To Admit Them.";
        quotes[235]="Faced With What Is Right, To Leave It Undone Shows A Lack Of Courage.";
        quotes[236]="It Is The Mark Of An Educated Mind To Be Able To Entertain A Thought Without Accepting It.";
        quotes[237]="Education Is When You Read The Fine Print. Experience Is What You Get If You Don’t.";
        quotes[238]="The Only True Wisdom Is Knowing That You Know Nothing.";
        quotes[239]="To Repeat What Others Have Said Requires Education. To Challenge It Requires Brains.";
        quotes[240]="Intellectual Growth Should Commence At Birth And Cease Only At Death.";
        quotes[241]="The Only Rock I Know That Stays Steady, The Only Institution I Know That Works Is The Family.";
        quotes[242]="A Happy Family Is But An Earlier Heaven.";
        quotes[243]="Love Is That Condition In Which The Happiness Of Another Person Is Essential To Your Own.";
        quotes[244]="Love Is The Irresistible Desire To Be Irresistibly Desired.";
        quotes[245]="I Will Tell You How To Become Rich. Close The Doors. Be Fearful When Others Are Greedy. Be Greedy When Others Are Fearful.";
        quotes[246]="Money Won’t Create Success. The Freedom To Make It Will.";
        quotes[247]="Money Isn’t The Most Important Thing In Life, But It’s Reasonably Close To Oxygen On The ‘Gotta Have It’ Scale.";
        quotes[248]="Time Is Money.";
        quotes[249]="The Only Way Not To Think About Money Is To Have A Great Deal Of It.";
        quotes[250]="Music Expresses That Which Cannot Be Said And On Which It Is Impossible To Be Silent.";
        quotes[251]="There Never Was A Good War Or A Bad Peace.";
        quotes[252]="Success Is Walking From Failure To Failure With No Loss Of Enthusiasm.";
        quotes[253]="I Don’t Know The Key To Success, But The Key To Failure Is Trying To Please Everybody.";
        quotes[254]="Never Leave That Till Tomorrow Which You Can Do Today.";
        quotes[255]="You Can Do Anything, But Not Everything.";
        quotes[256]="We Didn’t Lose The Game; We Just Ran Out Of Time.";
        quotes[257]="Sports Serve Society By Providing Vivid Examples Of Excellence.";
        quotes[258]="Sport Is Imposing Order On What Was Chaos.";
        quotes[259]="The Breakfast Of Champions Is Not Cereal, It’s The Opposition.";
        quotes[260]="Science May Set Limits To Knowledge, But Should Not Set Limits To Imagination.";
        quotes[261]="New Discoveries In Science Will Continue To Create A Thousand New Frontiers For Those Who Still Would Adventure.";
        quotes[262]="The Important Thing In Science Is Not So Much To Obtain New Facts As To Discover New Ways Of Thinking About Them.";
        quotes[263]="Early To Bed And Early To Rise Makes A Man Healthy, Wealthy And Wise.";
        quotes[264]="We Must Learn To Live Together As Brothers Or Perish Together As Fools.";
        quotes[265]="As A Child Of God, I Am Greater Than Anything That Can Happen To Me.";
        quotes[266]="I Am Not Discouraged, Because Every Wrong Attempt Discarded Is Another Step Forward.";
        quotes[267]="We Will Either Find A Way Or Make One.";
        quotes[268]="Habit Is Either The Best Of Servants Or The Worst Of Masters.";
        quotes[269]="Imagination Is More Important Than Knowledge.";
        quotes[270]="If We Did All Of The Things We Are Capable Of Doing, We Would Literally Astound Ourselves.";
        quotes[271]="Wealth Is The Product Of A Man's Ability To Think.";
        quotes[272]="Fear Begins To Melt Away When You Begin To Take Action On A Goal You Really Want.";
        quotes[273]="The Greater The Obstacle, The More Glory In Achieving It.";
        quotes[274]="Ideas Shape The Course Of History.";
        quotes[275]="To Move The World, We Must First Move Ourselves.";
        // Several operands are joined here. Literal pieces alternate with the char '"', so the
        // stored sentence contains two quoted questions. Each char operand adds exactly one
        // character. A backslash escape inside a single literal would give the same text.
        quotes[276]="You See Things And Say "+'"'+"Why?"+'"'+" But I Dream Of Things That Never Were And Say "+'"'+"Why Not?"+'"'+".";
        quotes[277]="They Can Because They Think They Can.";
        quotes[278]="People Are Not Lazy; They Just Have Impotent Goals, That Is, Goals That Do Not Inspire Them.";
        quotes[279]="The Great End Of Life Is Not Knowledge, But Action.";
        quotes[280]="Step By Step. I Can't Think Of Any Other Way Of Accomplishing Anything.";
        quotes[281]="Plan Your Work For Today And Everyday, And Then Work On Your Plan Today And Everyday.";
        quotes[282]="High Expectations Are The Key To Everything.";
        quotes[283]="The Only Place Success Comes Before Work Is In The Dictionary.";
        quotes[284]="Always Do Your Best. What You Plant Now, You Will Harvest Later.";
        quotes[285]="Predetermine The Objectives That You Want To Accomplish. Think Big, Act Big, And Set Out To Accomplish Big Results!";
        quotes[286]="The Difference Between The Impossible And The Possible Lies In A Man's Determination.";
        quotes[287]="Victory Belongs To The Most Persevering.";
        quotes[288]="A Dream Is Just A Dream. A Goal Is A Dream With A Plan And A Deadline.";
        quotes[289]="Enthusiasm Finds The Opportunities, And Energy Makes The Most Of Them.";
        quotes[290]="Continuous Effort! Not Strength Or Intelligence, Is The Key To Unlocking Your Potential.";
        quotes[291]="Hope Sees The Invisible, Feels The Intangible, And Achieves The Impossible.";
        quotes[292]="Men Of Genius Are Admired, Men Of Wealth Are Envied, Men Of Power Are Feared, But Only Men Of Character Are Trusted.";
        quotes[293]="It Is No Sin To Attempt And Fail. The Only Sin Is To Not Make The Attempt.";
        quotes[294]="Your Current Conditions Do Not Reflect Your Ultimate Potential.";
        quotes[295]="When You Think Big, Your Results Are Big.";
        quotes[296]="You Don't Have To Be Great To Get Started, But You Have To Get Started To Be Great.";
        quotes[297]="The Best Way To Cheer Yourself Up Is To Cheer Everybody Else Up.";
        quotes[298]="The Man Who Can Drive Himself Farther Once The Effort Gets Painful, Is The Man Who Will Win.";
        quotes[299]="Relentlessness And Discontent Are The First Necessities Of Progress.";
        // Index 300 is the last valid slot, because noOfQuotes is 301 and Java arrays are indexed
        // from 0. Adding a saying after this line means writing quotes[301] and author[301] and
        // raising noOfQuotes to 302, all together.
        quotes[300]="Never Confuse A Single Defeat With A Final Defeat.";
        
        // Attributions follow in the same index order as the sayings, from 0 to 300. Each
        // assignment is independent, so the compiler cannot check that a name lines up with its
        // saying; the only link is the number in the brackets. A skipped index here leaves a null
        // slot, and a doubled index overwrites an earlier attribution, in both cases without any
        // error.
        author[0]="Carol Burnett";
        author[1]="Walt Disney";
        author[2]="Winston Churchill";
        author[3]="Will Rogers";
        // Where no person is named, the slot still holds literal text. Display code therefore
        // never meets a null in this array after construction.
        author[4]="Unknown";
        author[5]="Vince Lombardi";
        author[6]="Steve Jobs";
        author[7]="Rob Siltanen";
        author[8]="Og Mandino";
        author[9]="Mohnish Pabrai";
        author[10]="Maya Angelou";
        author[11]="Johann Wolfgang Von Goethe";
        author[12]="Dr. Henry Link";
        author[13]="Henry Ford";
        author[14]="Helen Keller";
        author[15]="Franklin D. Roosevelt";
        author[16]="Albert Einstein";
        author[17]="Don Zimmer";
        author[18]="Theodore Roosevelt";
        author[19]="C.S. Lewis";
        author[20]="Confucious";
        author[21]="John Wooden";
        author[22]="Marcus Tullius Cicero";
        author[23]="Michael Phelps";
        author[24]="Robert H. Schuller";
        author[25]="Steve Jobs";
        author[26]="Christopher Columbus";
        author[27]="Mark Twain";
        author[28]="John Mason";
        author[29]="Emily P. Bissell";
        author[30]="Martin Luther King, Jr";
        author[31]="Confucius";
        author[32]="Sai Baba";
        author[33]="Jerry Gillies";
        author[34]="Mahatma Gandhi";
        author[35]="Malcolm Forbes";
        author[36]="Les Brown";
        author[37]="John Lennon";
        author[38]="George Bernard Shaw";
        author[39]="Mahatma Gandhi";
        author[40]="George Elliot";
        author[41]="George Bernard Shaw";
        author[42]="Confucius";
        author[43]="Mahatma Gandhi";
        author[44]="Decouvertes";
        author[45]="Richard Carlson";
        author[46]="Tao Te Ching";
        author[47]="Morris Adler";
        author[48]="Hans Margolius";
        author[49]="Robert Brault";
        author[50]="Dale Carnegie";
        author[51]="Krishnamurti";
        author[52]="Dennis Waitley";
        author[53]="Chinese Proverb";
        author[54]="Patricia Sun";
        author[55]="Roy D. Chapin Jr";
        author[56]="Thomas Jefferson";
        author[57]="C.C. Scott";
        author[58]="Dennis Waitley";
        author[59]="Dale Carnegie";
        author[60]="Alan Cohen";
        author[61]="Anthony Robbins";
        author[62]="Dennis Waitley";
        author[63]="Rabindranath Tagor";
        author[64]="Joe Carlozo";
        author[65]="Dennis Waitley";
        author[66]="Brandon Bays";
        author[67]="Ralph Waldo Emerson";
        author[68]="Dale Carnegie";
        author[69]="Anthony Robbins";
        author[70]="Charles John Quarto";
        author[71]="Denis Waitley";
        author[72]="Dennis Waitley";
        author[73]="Richard Bach";
        author[74]="Mother Teresa";
        author[75]="Eleanor Roosevelt";
        author[76]="F. P. Jones";
        author[77]="Anthony Robbins";
        author[78]="Meister Eckhardt";
        author[79]="Arthur Ashe";
        author[80]="Dennis Waitley";
        author[81]="C. G. Jung";
        author[82]="Earl Nightingale";
        author[83]="Sir Winston Churchill";
        author[84]="Jim Rohn";
        author[85]="Les Brown";
        author[86]="Lao Tzu";
        author[87]="Anthony Robbins";
        author[88]="Zig Ziglar";
        author[89]="Dalai Lama";
        author[90]="Jim Rohn";
        author[91]="Earl Nightingale";
        author[92]="William F. Scolavino";
        author[93]="Earl Nightingale";
        author[94]="Japanese proverb";
        author[95]="Anthony Robbins";
        author[96]="John Richardson";
        // The same attribution literal recurs at many indices, for example 84, 90 and 97 through
        // 100. Counting sayings per name with equals works because each repetition is the same
        // text, and == works too because literals are interned. A name written with different
        // spelling or spacing counts as a different author.
        author[97]="Jim Rohn";
        author[98]="Jim Rohn";
        author[99]="Jim Rohn";
        author[100]="Jim Rohn";
        author[101]="Julia Sore";
        author[102]="Jim Rohn";
        author[103]="Anthony Robbins";
        author[104]="Jim Rohn";
        author[105]="Roger Staubach";
        author[106]="Marilyn vos Savan";
        author[107]="Anthony Robbins";
        author[108]="Jim Rohn";
        author[109]="Alexander Graham Bell";
        author[110]="Benjamin E. Mayes";
        author[111]="T.S. Eliot";
        author[112]="Albert Einstein";
        author[113]="Winston Churchill";
        author[114]="Jim Rohn";
        author[115]="Albert Einstein";
        author[116]="Napoleon Hill";
        author[117]="Albert Einstein";
        author[118]="Jim Rohn";
        author[119]="Benjamin Franklin";
        author[120]="Napoleon Hill";
        author[121]="Jim Rohn";
        author[122]="Albert Einstein";
        author[123]="Chinese Proverb";
        author[124]="Josh Billings";
        author[125]="Alan Cohen";
        author[126]="Mark Twain";
        author[127]="Seneca";
        author[128]="Charles Dickens";
        author[129]="Napoleon Hill";
        author[130]="Mark Victor Hansen";
        author[131]="Dennis DeYoung";
        author[132]="Albert Einstein";
        author[133]="Robert T. Kiyosaki";
        author[134]="Jim Rohn";
        author[135]="Albert Einstein";
        author[136]="Napoleon Hill";
        author[137]="Alex Haley";
        author[138]="Zig Ziglar";
        author[139]="Napoleon Hill";
        author[140]="Albert Einstein";
        author[141]="Ralph Waldo Emerson";
        author[142]="T. Dufek";
        author[143]="Henry J. Kaiser";
        author[144]="Unknown";
        author[145]="Albert Einstein";
        author[146]="Victor Kiam";
        author[147]="Ralph Waldo Emerson";
        author[148]="George DeVack";
        author[149]="Albert Einstein";
        author[150]="Paul Boese";
        author[151]="B.C. Forbes";
        author[152]=" John Milton";
        author[153]="Edward Eggleston";
        author[154]="Jawaharlal Nehru";
        author[155]="Albert Einstein";
        author[156]="Zig Ziglar";
        author[157]="Shirley Lord";
        author[158]="Ian Hickson";
        author[159]="Albert Einstein";
        author[160]="Abraham Lincoln";
        author[161]="Aristotle";
        author[162]="Albert Einstein";
        author[163]="Winston Churchill";
        author[164]="Effie Jones";
        author[165]="Albert Einstein";
        author[166]="James Dean";
        author[167]="Abraham Lincoln";
        author[168]="Justin Sims";
        author[169]="Alejandro Jodorowsky";
        author[170]="Leo tolstoy";
        author[171]="Carl Jung";
        author[172]="Sam Rosen";
        author[173]="Henry Ford";
        author[174]="Abraham Lincoln";
        author[175]="Helen Keller";
        author[176]="Thomas Edison";
        author[177]="Zig Ziglar";
        author[178]="Abraham Lincoln";
        author[179]="Thomas Edison";
        author[180]="Zig Ziglar";
        author[181]="Henry Ford";
        author[182]="Thomas Edison";
        author[183]="Zig Ziglar";
        author[184]="Thomas Edison";
        author[185]="Zig Ziglar";
        author[186]="Thomas Edison";
        author[187]="Thomas Edison";
        author[188]="Zig Ziglar";
        author[189]="Mike Litman";
        author[190]="T.S. Eliot";
        author[191]="Greg Anderson";
        author[192]="Elbert Hubbard";
        author[193]="Benjamin Franklin";
        author[194]="Eleanor Roosevelt";
        author[195]="Washington Irving";
        author[196]="Marilyn Ferguson";
        author[197]="Aristotle";
        author[198]="William A. Ward";
        // Every assignment in both blocks adds roughly ten bytes of bytecode to this constructor,
        // about 6 KB for the 602 assignments. The JVM limits a single method's bytecode to 64 KB.
        // Growing these tables by several thousand more entries would eventually stop the class
        // from compiling, unless the data moved out of this one method.
        author[199]="Oprah Winfrey";
        author[200]="Michael Jordan";
        author[201]="Mark Twain";
        author[202]="Henry David Thoreau";
        author[203]="Oscar Wilde";
        author[204]="Benjamin Franklin";
        author[205]="Ralph Waldo Emerson";
        author[206]="Lee Iacocca";
        author[207]="Maya Angelou";
        author[208]="Mahatma Gandhi";
        author[209]="Buddha";
        author[210]="Ralph Waldo Emerson";
        author[211]="Leo Tolstoy";
        author[212]="Margaret Hungerford";
        author[213]="Confucius";
        author[214]="Leo Tolstoy";
        author[215]="Henry Ford";
        author[216]="Robert Frost";
        author[217]="Sigourney Weaver";
        author[218]="Aristotle Onassis";
        author[219]="Mahatma Gandhi";
        author[220]="Henry Kravis";
        author[221]="Benjamin Franklin";
        author[222]="Oprah Winfrey";
        author[223]="Harold Wilson";
        author[224]="George Bernard Shaw";
        author[225]="Denis Waitley";
        author[226]="Paula Poundstone";
        author[227]="James Baldwin";
        author[228]="Frank A. Clark";
        author[229]="Oliver Wendell Holmes";
        author[230]="E.E. Cummings";
        author[231]="Winston Churchill";
        author[232]="Ernest Hemingway";
        author[233]="Mark Twain";
        author[234]="Bruce Lee";
        author[235]="Confucius";
        author[236]="Aristotle";
        author[237]="Pete Seeger";
        author[238]="Socrates";
        author[239]="Marry Pettibone Poole";
        author[240]="Albert Einstein";
        author[241]="Lee Iacocca";
        author[242]="George Bernard Shaw";
        author[243]="Robert Heinlein";
        author[244]="Mark Twain";
        author[245]="Warren Buffet";
        author[246]="Nelson Mandela";
        author[247]="Zig Ziglar";
        author[248]="Benjamin Franklin";
        author[249]="Edith Wharton";
        author[250]="Victor Hugo";
        author[251]="Benjamin Franklin";
        author[252]="Winston Churchill";
        author[253]="Bill Cosby";
        author[254]="Benjamin Franklin";
        author[255]="David Allen";
        author[256]="Vince Lombardi";
        author[257]="George F. Will";
        author[258]="Anthony Starr";
        author[259]="Nick Seitz";
        author[260]="Bertrand Russell";
        author[261]="Herbert Hoover";
        author[262]="Sir William Bragg";
        author[263]="Benjamin Franklin";
        author[264]="Martin Luther King, Jr";
        author[265]="Abdul Kalam";
        author[266]="Thomas Edison";
        author[267]="Hannibal";
        author[268]="Nathaniel Emmons";
        author[269]="Albert Einstein";
        author[270]="Thomas A. Edison";
        author[271]="Ayn Rand";
        author[272]="Robert G. Allen";
        author[273]="Moliere";
        author[274]="John Keynes";
        author[275]="Socrates";
        author[276]="George Bernard Shaw";
        author[277]="Virgil";
        author[278]="Anthony Robbins";
        author[279]="Thomas Henry Huxley";
        author[280]="Michael Jordan";
        author[281]="Norman Vincent Peale";
        author[282]="Sam Walton";
        author[283]="Donald Kendall";
        author[284]="Og Mandino";
        author[285]="Mark Victor Hansen";
        author[286]="Tommy Lasorda";
        author[287]="Napoleon Bonaparte";
        author[288]="Harvey Mackay";
        author[289]="Henry Hoskins";
        author[290]="Winston Churchill";
        author[291]="Charles Caleb Colton";
        author[292]="Zig Ziglar";
        author[293]="Suellen Fried";
        author[294]="Anthony Robbins";
        author[295]="Thomas J. Vilord";
        author[296]="Les Brown";
        author[297]="Mark Twain";
        author[298]="Roger Bannister";
        author[299]="Thomas A. Edison";
        // The final assignment completes index 300 in the attribution array to match the last
        // saying. Both arrays are fully populated when the constructor returns.
        author[300]="F. Scott Fitzgerald";
    }

	/**
	 * Returns the attribution array itself, not a copy. Every caller shares the same array with
	 * this object. Writing author[i] through the returned reference changes what every later
	 * reader sees, including later calls to getAuthor. Element i belongs with getQuotes()[i].
	 */
	public String[] getAuthor() {
		// Taking a copy with clone or Arrays.copyOf before sorting or filtering keeps the
		// positional pairing with the saying array intact for other readers.
		return author;
	}

	/**
	 * Returns the stored count, which is 301 unless code in the package has reassigned the field.
	 * A caller that bounds an index with it, such as a random pick from 0 to the count minus 1,
	 * stays within both arrays only while the count still equals their length.
	 */
	public int getNoOfQuotes() {
		// The int is returned by value, so changing the returned number has no effect on this
		// object.
		return noOfQuotes;
	}

	/**
	 * Returns the saying array itself, shared with this object, so changes made through it are
	 * visible to later callers. Indexing outside 0 to 300 throws ArrayIndexOutOfBoundsException.
	 * Every index inside that range holds non-null text after construction.
	 */
	public String[] getQuotes() {
		// Reordering the returned array in place would separate each saying from its attribution
		// in the author array, which this object does not reorder in step.
		return quotes;
	}
    
}
