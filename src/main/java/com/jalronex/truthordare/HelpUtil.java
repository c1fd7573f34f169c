/*
 * Supplies two fixed lists of party-game prompts, one of questions and one of challenges, each
 * built once and then shared. The static block fills both fields at class load by calling the two
 * builders. Each builder fills its list only while the field is null and otherwise returns the
 * stored list, so every getter returns the same list object after loading. Because the lists are
 * shared, a change one caller makes to a returned list is seen by every other caller.
 */
package com.jalronex.truthordare;

import java.util.ArrayList;
import java.util.List;

public class HelpUtil
{
	/**
	 * The null initializers run before the static block below because they come earlier in the
	 * class, so the block finds null and builds both lists; with these declarations placed after
	 * the block, their null assignments would run last and wipe out the built lists.
	 */
	private static List<String> truthsList = null;
	private static List<String> daresList = null;
	
	/**
	 * Runs once, when the class is first used, so getTruthsList and getDaresList return the built
	 * lists from then on.
	 */
	static
	{
		truthsList = getTruths();
		daresList = getDares();
	}
	
	public static List<String> getTruths()
	{
		// A new list is allocated on every call, but it is filled and kept only on the first;
		// later calls leave it empty, discard it and return the stored field.
		List<String> list = new ArrayList<String>();
		if (truthsList == null)
		{
			// 49 entries, in the same order and wording as TRUTH_1 to TRUTH_49 in IConstants, so
			// index n-1 holds TRUTH_n: index 0 is TRUTH_1 and index 48 is TRUTH_49. The two copies
			// are separate literals, and editing one leaves the other unchanged.
			list.add("What was the last lie you told?");
			list.add("When was the last time you where caught in a lie?");
			list.add("Have you ever been unfaithful to a boyfriend/girl friend?");
			list.add("When you lie about your income do you lie round up or down? By how much?");
			list.add("What was the most painful break up you ever had?");
			list.add("When have you been fired from a job?");
			list.add("When have you had to walk away in shame?");
			list.add("If you could go out on a date with anyone in this room who would it be?");
			list.add("If you could kiss anyone one in this room who would it be?");
			list.add("What celebrity do you have a crush on?");
			list.add("Who was your first crush with?");
			list.add("When have you loved some one who has not loved you back?");
			list.add("When have you broken your mothers heart?");
			list.add("What feature of yours are you self-conscious about?");
			list.add("What is the first physical feature you look for in someone you are attracted to?");
			list.add("What flaw is enough to cause you to break off a relationship?");
			list.add("When you are trying to impress people what personality trait do you hide?");
			list.add("Would you sill love your significant other if he or she gained 100 pounds?");
			list.add("What things are you shallow about?");
			list.add("How much money did you make last year?");
			list.add("What makes you feel insecure?");
			list.add("What is the worst sin you ever committed?");
			list.add("What action from you past would put you in jail if law enforcement ever found out?");
			list.add("If you were the opposite sex for one day, what would you look like and what would you do?");
			list.add("Why did you break up with your first girlfriend/boyfriend?");
			list.add("What music are you embarrassed about listing too?");
			list.add("What is your guilty pleasure?");
			list.add("What TV show are you embarrassed about watching?");
			list.add("What is the worst thing about being a grown-up?");
			list.add("What is the longest you have gone without taking a bath?");
			list.add("If you and someone else were the only people alive on earth, who would you pick the other person to be?");
			list.add("Who in this room would be the worst to be trapped in an elevator with?");
			list.add("What are you afraid of?");
			list.add("What fear keeps you up at night?");
			list.add("In what way are you inadequate?");
			list.add("When have you lost you dignity?");
			list.add("Assuming every man/woman has their price, what is yours?");
			list.add("What talent do you have that is embarrassing to share?");
			list.add("Who in the room do you think would be a bad date?");
			list.add("What is your best physical attribute?");
			list.add("What do you do to let someone that you are interested in know that you like him/her?");
			list.add("What is something you stole?");
			list.add("When where you embarrassed getting caught in the middle of something?");
			list.add("How do you think you are most likely to die?");
			list.add("Who in this room do you most trust?");
			list.add("What prejudice do you harbor?");
			list.add("If you had only 24 hours left to live, what would you do?");
			list.add("If you significant other said it was ok would you cheat on them?");
			list.add("If you will be given a chance to become invisible for one day, what would do with this ability?");
			// Keeps this list, so later calls and the static field share this one instance.
			truthsList = list;
		}
		// Returns the field rather than the local, so the stored list comes back even on calls
		// that built nothing.
		return truthsList;
	}
	
	/**
	 * Works like getTruths, on the dare list.
	 */
	public static List<String> getDares() 
	{
		// The local shadows the static field of the same name, which is why the field is written
		// as HelpUtil.daresList below; without that prefix the test and the assignment would act
		// on the local, and the field would stay null.
		List<String> daresList = new ArrayList<String>();
		if (HelpUtil.daresList == null)
		{
			// 48 entries, one fewer than the truths, matching DARE_1 to DARE_48 in IConstants in
			// the same order: index 0 holds DARE_1 and index 47 holds DARE_48.
			daresList.add("Put on a blindfold and slow dance with a player. See if you can guess who it is by touch alone.");
			daresList.add("Go to the kitchen and eat something that is not meant to be eaten alone (like chili powder, pepper, etc).");
			daresList.add("You have to remain perfectly sill for one minute. Meanwhile another player is going to attempt to get you to move buy whatever means he/she can think of.");
			daresList.add("Go to the bathroom and change, you must \"go commando\" for the rest of the game.");
			daresList.add("Touch your nose with your tongue. If you are unable to do this you must touch another players nose with your tongue.");
			daresList.add("Go outside and run around, while screaming \"I have lost my voice, please help me find it\".");
			daresList.add("Name all seven of Snow White's dwarfs. Any you are unable to name in 30 seconds will be written on your arms, legs, belly or face by the other players.");
			daresList.add("Give a piggyback ride to or receive a piggyback ride from another player.");
			daresList.add("Call one person at random who you know and knows you ask them \"When a cow laughs, does milk come out it's nose?\"");
			daresList.add("Have another player tie or tape your hands together for a minimum of the next three rounds. You must select a dare before you can be untied.");
			daresList.add("Put lipstick on another player but you are not allowed to use your hands.");
			daresList.add("Get on all four and howl and bark at another player anytime they move or speak for the next 3 rounds.");
			daresList.add("Have another player select a food from the kitchen for you to eat without the uses of your hands. (The messier the better.)");
			daresList.add("Act out a TV commercial of your choosing. Enlist the help of other players as needed but you cannot tell which");
			daresList.add("Pound your chest and do your best Tarzan yell.");
			daresList.add("Attach toilet paper to your shoe and keep it there for the rest of the game.");
			daresList.add("Poke someone you do not know on facebook");
			daresList.add("Go to the neighbors and ask to borrow an umbrella");
			daresList.add("Put on a blindfold and feel another players face, see if you can guess who it is buy touch alone.");
			daresList.add("Take an item of food from the refrigerator and kiss it passionately for 90 seconds.");
			daresList.add("Select another player and repeat everything they say for the next 3 rounds.");
			daresList.add("Pick your nose and show the results to the group?");
			daresList.add("Tuck in your shirt and drop an ice cube down your front. You must then perform a break dance until the ice cube shakes out or melts.");
			daresList.add("Take off your shoe and suck on one of your toes. If you are unable to suck on your own toe you must suck on another players toe.");
			daresList.add("Record a video of you singing any popular song that you know all the words to and post it to youtube");
			daresList.add("Get on your hands and knees, purr like a cat, and rub against the legs of the other players.");
			daresList.add("Turn one article of your clothing inside out.");
			daresList.add("Lick the palm and back of hand for the player directly across from you.");
			daresList.add("Place your hand on another players shoulder and keep it there for the next three rounds.");
			daresList.add("Call your mother and ask her if she believes in aliens?");
			daresList.add("Tape two paper/plastic cups to the front of your shirt.");
			daresList.add("Speak in Shakespearean English for the next 5 rounds.");
			daresList.add("Brush your teeth and drink a glass or orange juice. If a tooth brush is not available get creative and use a carrot or some other item.");
			daresList.add("Start an annoying email promising good luck and riches or disaster and sorrow is they forward it on to 10 friends. You must then email it to 10 friends who are not playing with you.");
			daresList.add("Do your best impress of a famous person for the next 5 minutes.");
			daresList.add("Post \"just finished watching sesame street and I think big bird is pregnant.\" to your facebook status");
			daresList.add("Tell the group where you are ticklish and have another player tickle you");
			daresList.add("Deliver a 3-5 minute lecture entitled \"flirting for the modern teenager\". Be sure to include diagrams and demonstrations. Uses the other players to demonstrate your points.");
			daresList.add("Go to the bathroom and put your pants on backwards and were them that way for the rest of the game.");
			daresList.add("Speak Like Elmer Fudd for the next three rounds.");
			daresList.add("Bite another players fingernail.");
			daresList.add("Shake a strangers hand and refuse to let go.");
			daresList.add("Place some food on a plate on the floor do push-up over the plate and eat a bite every time you go down.");
			daresList.add("Speak in rhyme for the next 5 rounds.");
			daresList.add("Eat three bites of dog/cat food.");
			daresList.add("Lick the bathroom floor.");
			daresList.add("Have another player write the name of their first love on your forehead.");
			daresList.add("Have the player on your right sit on your lap for the next two rounds.");
			// This assignment is what makes later calls skip rebuilding, since the null test above
			// then fails.
			HelpUtil.daresList = daresList;
		}
		// Returns the field, not the local: on every call after the first, the local is an empty
		// list.
		return HelpUtil.daresList;
	}
	
	/**
	 * Reads the field without building anything, relying on the static block, which has already
	 * run by the time any static method of this class executes.
	 */
	public static List<String> getTruthsList()
	{
		return truthsList;
	}
	
	/**
	 * After class loading this returns the same shared list of 48 dares that getDares returns.
	 */
	public static List<String> getDaresList()
	{
		return daresList;
	}
}
