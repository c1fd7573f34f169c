/*
 * Holds app-wide constants: a text color, a store share link, the game prompts as single named
 * strings, a set of feature and store-source flags, and three key names. Every field is static
 * final and set from a literal or another constant, so none of them changes at run time. Java
 * copies such constant values into each class that reads them at compile time. After a value here
 * changes, every class that uses it must be recompiled as well, not just this one.
 */
package com.jalronex.truthordare;

import android.graphics.Color;

public class IConstants
{
	/**
	 * A packed ARGB color int from the Android Color class, the form that setters such as
	 * setTextColor(int) take, not a resource ID.
	 */
	public static final int FONTCOLOR = Color.WHITE;
	// Google Play share URL
	public static final String GOOGLE_SHAREURL = "https://play.google.com/store/apps/details?id=com.superdevs.truthordare";

	/**
	 * TRUTH_1 to TRUTH_49 repeat, word for word and in order, the 49 strings HelpUtil.getTruths
	 * adds, so TRUTH_n equals element n-1 of that list. The two copies are separate literals, so
	 * an edit made to one must also be made to the other for them to stay equal.
	 */
	public static final String TRUTH_1 = "What was the last lie you told?";
	public static final String TRUTH_2 = "When was the last time you where caught in a lie?";	
	public static final String TRUTH_3 = "Have you ever been unfaithful to a boyfriend/girl friend?";
	public static final String TRUTH_4 = "When you lie about your income do you lie round up or down? By how much?";
	public static final String TRUTH_5 = "What was the most painful break up you ever had?";
	public static final String TRUTH_6 = "When have you been fired from a job?";
	public static final String TRUTH_7 = "When have you had to walk away in shame?";
	public static final String TRUTH_8 = "If you could go out on a date with anyone in this room who would it be?";
	public static final String TRUTH_9 = "If you could kiss anyone one in this room who would it be?";
	public static final String TRUTH_10 = "What celebrity do you have a crush on?";
	public static final String TRUTH_11 = "Who was your first crush with?";
	public static final String TRUTH_12 = "When have you loved some one who has not loved you back?";
	/**
	 * TRUTH_13 is element 12 of HelpUtil's truth list; the suffix counts from 1, while list
	 * indexes count from 0.
	 */
	public static final String TRUTH_13 = "When have you broken your mothers heart?";
	public static final String TRUTH_14 = "What feature of yours are you self-conscious about?";
	public static final String TRUTH_15 = "What is the first physical feature you look for in someone you are attracted to?";
	public static final String TRUTH_16 = "What flaw is enough to cause you to break off a relationship?";
	public static final String TRUTH_17 = "When you are trying to impress people what personality trait do you hide?";
	public static final String TRUTH_18 = "Would you sill love your significant other if he or she gained 100 pounds?";
	public static final String TRUTH_19 = "What things are you shallow about?";
	public static final String TRUTH_20 = "How much money did you make last year?";
	public static final String TRUTH_21 = "What makes you feel insecure?";
	public static final String TRUTH_22 = "What is the worst sin you ever committed?";
	public static final String TRUTH_23 = "What action from you past would put you in jail if law enforcement ever found out?";
	public static final String TRUTH_24 = "If you were the opposite sex for one day, what would you look like and what would you do?";
	public static final String TRUTH_25 = "Why did you break up with your first girlfriend/boyfriend?";
	public static final String TRUTH_26 = "What music are you embarrassed about listing too?";
	public static final String TRUTH_27 = "What is your guilty pleasure?";
	public static final String TRUTH_28 = "What TV show are you embarrassed about watching?";
	public static final String TRUTH_29 = "What is the worst thing about being a grown-up?";
	public static final String TRUTH_30 = "What is the longest you have gone without taking a bath?";
	/**
	 * Each TRUTH constant and its matching entry in HelpUtil are equal string literals, so Java
	 * interns them as one String object, and even == between them is true.
	 */
	public static final String TRUTH_31 = "If you and someone else were the only people alive on earth, who would you pick the other person to be?";
	public static final String TRUTH_32 = "Who in this room would be the worst to be trapped in an elevator with?";
	public static final String TRUTH_33 = "What are you afraid of?";
	public static final String TRUTH_34 = "What fear keeps you up at night?";
	public static final String TRUTH_35 = "In what way are you inadequate?";
	public static final String TRUTH_36 = "When have you lost you dignity?";
	public static final String TRUTH_37 = "Assuming every man/woman has their price, what is yours?";
	public static final String TRUTH_38 = "What talent do you have that is embarrassing to share?";
	public static final String TRUTH_39 = "Who in the room do you think would be a bad date?";
	public static final String TRUTH_40 = "What is your best physical attribute?";
	public static final String TRUTH_41 = "What do you do to let someone that you are interested in know that you like him/her?";
	public static final String TRUTH_42 = "What is something you stole?";
	public static final String TRUTH_43 = "When where you embarrassed getting caught in the middle of something?";
	public static final String TRUTH_44 = "How do you think you are most likely to die?";
	public static final String TRUTH_45 = "Who in this room do you most trust?";
	public static final String TRUTH_46 = "What prejudice do you harbor?";
	public static final String TRUTH_47 = "If you had only 24 hours left to live, what would you do?";
	public static final String TRUTH_48 = "If you significant other said it was ok would you cheat on them?";
	/**
	 * The last truth, matching element 48, which is the final entry of the 49-entry list.
	 */
	public static final String TRUTH_49 = "If you will be given a chance to become invisible for one day, what would do with this ability?";
	
	/**
	 * DARE_1 to DARE_48 repeat the 48 dares HelpUtil.getDares adds, in the same order, so DARE_n
	 * is element n-1 of that list; there is one fewer dare than there are truths.
	 */
	public static final String DARE_1 = "Put on a blindfold and slow dance with a player. See if you can guess who it is by touch alone.";
	public static final String DARE_2 = "Go to the kitchen and eat something that is not meant to be eaten alone (like chili powder, pepper, etc).";
	public static final String DARE_3 = "You have to remain perfectly sill for one minute. Meanwhile another player is going to attempt to get you to move buy whatever means he/she can think of.";
	/**
	 * The backslash escapes keep the inner quotation marks inside the string, so the stored text
	 * contains plain quotes, just like the matching entry in HelpUtil.
	 */
	public static final String DARE_4 = "Go to the bathroom and change, you must \"go commando\" for the rest of the game.";
	public static final String DARE_5 = "Touch your nose with your tongue. If you are unable to do this you must touch another players nose with your tongue.";
	public static final String DARE_6 = "Go outside and run around, while screaming \"I have lost my voice, please help me find it\".";
	public static final String DARE_7 = "Name all seven of Snow White's dwarfs. Any you are unable to name in 30 seconds will be written on your arms, legs, belly or face by the other players.";
	public static final String DARE_8 = "Give a piggyback ride to or receive a piggyback ride from another player.";
	public static final String DARE_9 = "Call one person at random who you know and knows you ask them \"When a cow laughs, does milk come out it's nose?\"";
	public static final String DARE_10 = "Have another player tie or tape your hands together for a minimum of the next three rounds. You must select a dare before you can be untied.";
	public static final String DARE_11 = "Put lipstick on another player but you are not allowed to use your hands.";
	public static final String DARE_12 = "Get on all four and howl and bark at another player anytime they move or speak for the next 3 rounds.";
	public static final String DARE_13 = "Have another player select a food from the kitchen for you to eat without the uses of your hands. (The messier the better.)";
	public static final String DARE_14 = "Act out a TV commercial of your choosing. Enlist the help of other players as needed but you cannot tell which";
	public static final String DARE_15 = "Pound your chest and do your best Tarzan yell.";
	public static final String DARE_16 = "Attach toilet paper to your shoe and keep it there for the rest of the game.";
	public static final String DARE_17 = "Poke someone you do not know on facebook";
	public static final String DARE_18 = "Go to the neighbors and ask to borrow an umbrella";
	public static final String DARE_19 = "Put on a blindfold and feel another players face, see if you can guess who it is buy touch alone.";
	public static final String DARE_20 = "Take an item of food from the refrigerator and kiss it passionately for 90 seconds.";
	public static final String DARE_21 = "Select another player and repeat everything they say for the next 3 rounds.";
	public static final String DARE_22 = "Pick your nose and show the results to the group?";
	public static final String DARE_23 = "Tuck in your shirt and drop an ice cube down your front. You must then perform a break dance until the ice cube shakes out or melts.";
	public static final String DARE_24 = "Take off your shoe and suck on one of your toes. If you are unable to suck on your own toe you must suck on another players toe.";
	public static final String DARE_25 = "Record a video of you singing any popular song that you know all the words to and post it to youtube";
	public static final String DARE_26 = "Get on your hands and knees, purr like a cat, and rub against the legs of the other players.";
	public static final String DARE_27 = "Turn one article of your clothing inside out.";
	public static final String DARE_28 = "Lick the palm and back of hand for the player directly across from you.";
	public static final String DARE_29 = "Place your hand on another players shoulder and keep it there for the next three rounds.";
	/**
	 * DARE_30 is element 29 of the dare list; throughout, the index is one less than the suffix.
	 */
	public static final String DARE_30 = "Call your mother and ask her if she believes in aliens?";
	public static final String DARE_31 = "Tape two paper/plastic cups to the front of your shirt.";
	public static final String DARE_32 = "Speak in Shakespearean English for the next 5 rounds.";
	public static final String DARE_33 = "Brush your teeth and drink a glass or orange juice. If a tooth brush is not available get creative and use a carrot or some other item.";
	public static final String DARE_34 = "Start an annoying email promising good luck and riches or disaster and sorrow is they forward it on to 10 friends. You must then email it to 10 friends who are not playing with you.";
	public static final String DARE_35 = "Do your best impress of a famous person for the next 5 minutes.";
	public static final String DARE_36 = "Post \"just finished watching sesame street and I think big bird is pregnant.\" to your facebook status";
	public static final String DARE_37 = "Tell the group where you are ticklish and have another player tickle you";
	public static final String DARE_38 = "Deliver a 3-5 minute lecture entitled \"flirting for the modern teenager\". Be sure to include diagrams and demonstrations. Uses the other players to demonstrate your points.";
	public static final String DARE_39 = "Go to the bathroom and put your pants on backwards and were them that way for the rest of the game.";
	public static final String DARE_40 = "Speak Like Elmer Fudd for the next three rounds.";
	public static final String DARE_41 = "Bite another players fingernail.";
	public static final String DARE_42 = "Shake a strangers hand and refuse to let go.";
	public static final String DARE_43 = "Place some food on a plate on the floor do push-up over the plate and eat a bite every time you go down.";
	public static final String DARE_44 = "Speak in rhyme for the next 5 rounds.";
	public static final String DARE_45 = "Eat three bites of dog/cat food.";
	public static final String DARE_46 = "Lick the bathroom floor.";
	public static final String DARE_47 = "Have another player write the name of their first love on your forehead.";
	/**
	 * The last dare, matching element 47, which is the final entry of HelpUtil's dare list.
	 */
	public static final String DARE_48 = "Have the player on your right sit on your lap for the next two rounds.";
	
	/**
	 * A constant boolean, so code inside an if that tests it while it is false may be left out of
	 * the compiled classes; flipping it takes a rebuild of every class that uses it.
	 */
	public static final boolean ISADMOB = true;
	
	/**
	 * One of five store-source flags; as set here, exactly one of the five is true.
	 */
	public static final boolean FROM_OPERA = false;
	/**
	 * Paired with the flag above, which is false as set here.
	 */
	public static final String OPERA_URL = "http://www.handster.com/catalog.php?vendor_id=54773";
	
	public static final boolean FROM_LG = false;
	/**
	 * Separate from GOOGLE_SHAREURL above; that link stays the same whatever this flag holds.
	 */
	public static final boolean FROM_GOOGLEPLAY = false;
	/**
	 * The only store-source flag set to true here.
	 */
	public static final boolean FROM_SAMSUNG = true;
	public static final boolean FROM_AMAZON = false;
	
	/**
	 * Three key strings, each equal to its own field name in lower camel case and all different
	 * from one another, so no two of them name the same key.
	 */
	public static final String ROUND_COMPLETED = "roundCompleted";
	/**
	 * Because the key is a plain string, the code that writes a value and the code that reads it
	 * must both use this constant; a mistyped literal would name a different key.
	 */
	public static final String ROUND_COUNT = "roundCount";
	public static final String PLAYER_INDEX = "playerIndex";
}
