package com.almera.chainreaction;

import com.almera.chainreaction.ai.AI;
import com.almera.chainreaction.ai.CleverAI;
import com.almera.chainreaction.ai.FlawedCleverAI;
import com.almera.chainreaction.ai.RandomAI;
import com.almera.chainreaction.ai.TutorialAI;
import com.almera.chainreaction.util.Rand;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Gives access to the different levels configured within the game
 */
public class Levels
{
	/**
	 * Also a key of LEVELS. getTutorialOne and getCampaignLevelList repeat the same name as a
	 * literal, so all three must change together.
	 */
	public static final String FIRST_CAMPAIGN_LEVEL = "tutorialOne";
	/**
	 * Also a key of LEVELS, repeated as a literal in getCommandoRaid, getTutorialFour and
	 * getCampaignLevelList.
	 */
	public static final String FIRST_NON_TUTORIAL_CAMPAIGN_LEVEL = "commandoRaid";

	private static final Properties LEVELS = new Properties();

	/**
	 * Each key is a public level name and each value names a public static method in this class
	 * that takes one Boolean. The pairing is only checked at run time by getLevel. Renaming a
	 * method without updating its entry here still compiles, and fails only when that level is
	 * requested.
	 */
	static
	{
		// Store names and methods of campaign levels
		LEVELS.setProperty(FIRST_CAMPAIGN_LEVEL, "getTutorialOne");
		LEVELS.setProperty("tutorialTwo", "getTutorialTwo");
		LEVELS.setProperty("tutorialThree", "getTutorialThree");
		LEVELS.setProperty("tutorialFour", "getTutorialFour");
		LEVELS.setProperty(FIRST_NON_TUTORIAL_CAMPAIGN_LEVEL, "getCommandoRaid");
		LEVELS.setProperty("takeAnother", "getTakeAnother");
		LEVELS.setProperty("doubleWhammy", "getDoubleWhammy");
		LEVELS.setProperty("surrounded", "getSurrounded");
		LEVELS.setProperty("holeyMoley", "getHoleyMoley");
		LEVELS.setProperty("itWasntMeOfficer", "getItWasntMeOfficer");
		LEVELS.setProperty("retribution", "getRetribution");
		LEVELS.setProperty("popTheCorks", "getPopTheCorks");
		LEVELS.setProperty("theClockIsTicking", "getTheClockIsTicking");
		LEVELS.setProperty("theSewer", "getTheSewer");
		LEVELS.setProperty("backToWork", "getBackToWork");
		LEVELS.setProperty("ghostInTheMachine", "getGhostInTheMachine");
		LEVELS.setProperty("oohShiny", "getOohShiny");
		LEVELS.setProperty("goldRush", "getGoldRush");
		LEVELS.setProperty("lightTheFuse", "getLightTheFuse");
		LEVELS.setProperty("nobelCause", "getNobelCause");
		// Store names and methods of multiplayer levels
		LEVELS.setProperty("twoPlayerPlain", "getTwoPlayerPlain");
		LEVELS.setProperty("grabTheLoot", "getGrabTheLoot");
		LEVELS.setProperty("nobelCauseMP", "getNobelCauseMP");
		LEVELS.setProperty("dirtyPipeMP", "getDirtyPipeMP");
		LEVELS.setProperty("islandsMP", "getIslandsMP");
		LEVELS.setProperty("fourPlayerPlain", "getFourPlayerPlain");
		// Store names and methods of silly mode levels
		LEVELS.setProperty("simpleSuicide", "getSimpleSuicide");
		LEVELS.setProperty("minefield", "getMinefield");
		LEVELS.setProperty("simpleTimed", "getSimpleTimed");
		LEVELS.setProperty("dirtyPipe", "getDirtyPipe");
		LEVELS.setProperty("islands", "getIslands");
		// Store names and methods of random generated levels
		LEVELS.setProperty("randomSinglePlayerEasy", "getRandomSinglePlayerEasy");
		LEVELS.setProperty("randomSinglePlayerMedium", "getRandomSinglePlayerMedium");
		LEVELS.setProperty("randomSinglePlayerHard", "getRandomSinglePlayerHard");
		LEVELS.setProperty("randomTwoPlayer", "getRandomTwoPlayer");
	}

	/**
	 * Gets a level given its string name identifier
	 * Includes a board when generating the level
	 *
	 * @param name The name of the level to retrieve
	 * @return The level (with a board) associated with the given name
	 * @see #getLevel(String, boolean)
	 */
	public static Level getLevel(String name)
	{
		// The list builders call the two-argument form with false instead.
		return getLevel(name, true);
	}

	/**
	 * Gets a level given its string name identifier
	 * Allows control over whether the level contains a game Board
	 *
	 * @param name       The name of the level to retrieve
	 * @param includeBoard Whether the level should contain a board or not
	 * @return The level (with or without a board) associated with the given name
	 * @see #getLevel(String)
	 */
	public static Level getLevel(String name, boolean includeBoard)
	{
		// Look up level method
		String methodName = LEVELS.getProperty(name);
		// Unknown names fail here, before any reflection. Keys are case-sensitive.
		if (methodName == null)
			throw new IllegalArgumentException("Invalid level name: " + name);

		// Invoke level method
		try
		{
			// getMethod finds only public methods, and the parameter type must be the wrapper
			// Boolean. A level method declared with a primitive boolean would not match, and the
			// request would end in the "Invalid level name" exception below.
			Class[] argTypes = {Boolean.class};
			Object[] argObjects = {includeBoard};
			// The target method is static, so the receiver passed to invoke is null.
			Level level = (Level) Levels.class.getMethod(methodName, argTypes).invoke(null, argObjects);
			return level;
		}
		catch (Exception e)
		{
			// Any reflective failure lands here, including an exception thrown inside the level
			// method itself, which arrives wrapped in InvocationTargetException. An error in
			// building a level therefore reads as an invalid name; the cause holds the real error.
			throw new IllegalArgumentException("Invalid level name: " + name, e);
		}
	}

	/**
	 * Gets a list of all the campaign mode levels (in order), without boards on them
	 *
	 * @return A list of the campaign mode levels in the appropriate order
	 */
	public static List getCampaignLevelList()
	{
		// This order is the campaign order. It mirrors the setNextLevelName chain from tutorialOne
		// to nobelCause, and the two must be kept in step. Each entry runs its level method with
		// includeBoard false, so no board is built, but AI objects and difficulty-based settings
		// are still created.
		List list = new ArrayList();
		list.add(getLevel("tutorialOne", false));
		list.add(getLevel("tutorialTwo", false));
		list.add(getLevel("tutorialThree", false));
		list.add(getLevel("tutorialFour", false));
		list.add(getLevel("commandoRaid", false));
		list.add(getLevel("takeAnother", false));
		list.add(getLevel("doubleWhammy", false));
		list.add(getLevel("surrounded", false));
		list.add(getLevel("holeyMoley", false));
		list.add(getLevel("itWasntMeOfficer", false));
		list.add(getLevel("retribution", false));
		list.add(getLevel("popTheCorks", false));
		list.add(getLevel("theClockIsTicking", false));
		list.add(getLevel("theSewer", false));
		list.add(getLevel("backToWork", false));
		list.add(getLevel("ghostInTheMachine", false));
		list.add(getLevel("oohShiny", false));
		list.add(getLevel("goldRush", false));
		list.add(getLevel("lightTheFuse", false));
		list.add(getLevel("nobelCause", false));
		return list;
	}

	/**
	 * Gets a list of all the two player mode levels (in order), without boards on them
	 *
	 * @return A list of the two player mode levels in the appropriate order
	 */
	public static List getMultiplayerLevelList()
	{
		List list = new ArrayList();
		list.add(getLevel("twoPlayerPlain", false));
		list.add(getLevel("grabTheLoot", false));
		list.add(getLevel("nobelCauseMP", false));
		list.add(getLevel("dirtyPipeMP", false));
		list.add(getLevel("islandsMP", false));
		list.add(getLevel("fourPlayerPlain", false));
		return list;
	}

	/**
	 * Gets a list of all the silly rule set levels (in order), without boards on them
	 *
	 * @return A list of the silly rules levels in the appropriate order
	 */
	public static List getSillyModesLevelList()
	{
		List list = new ArrayList();
		list.add(getLevel("simpleSuicide", false));
		list.add(getLevel("minefield", false));
		list.add(getLevel("simpleTimed", false));
		list.add(getLevel("dirtyPipe", false));
		list.add(getLevel("islands", false));
		return list;
	}

	/**
	 * Gets a list of all the random generator levels (in order), without boards on them
	 *
	 * @return A list of the random generator levels in the appropriate order
	 */
	public static List getRandomGeneratorLevelList()
	{
		List list = new ArrayList();
		list.add(getLevel("randomSinglePlayerEasy", false));
		list.add(getLevel("randomSinglePlayerMedium", false));
		list.add(getLevel("randomSinglePlayerHard", false));
		list.add(getLevel("randomTwoPlayer", false));
		return list;
	}

	/**
	 * Gets the first tutorial level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The first tutorial level
	 */
	public static Level getTutorialOne(Boolean includeBoard)
	{
		// includeBoard is a Boolean so that getLevel can find this method reflectively. A null
		// argument passed directly would throw NullPointerException when the if below unboxes it.
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][4];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 4; y++)
				{
					// Only the centre 2x2 block, (1,1) to (2,2), is playable; the 12 outer cells
					// are NullSquare.
					if ((x == 1 || x == 2) && (y == 1 || y == 2))
						boardSquares[x][y] = new NormalSquare();
					else
						boardSquares[x][y] = new NullSquare();
				}
			}

			Board board = new Board(4, 4, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("tutorialOne");
		level.setTitle("Welcome!");

		// Instructions
		level.setIntroHtmlFilename("tutorialOne.html");

		// Game end logic
		level.setGameOverChecker(new TutorialGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_TUTORIAL, new TutorialAI());

		// Helper logic
		Preferences prefs = new Preferences();
		prefs.setHelperEnabled(true);
		level.setPreferences(prefs);

		// Level progression
		level.setNextLevelName("tutorialTwo");

		return level;
	}

	/**
	 * Gets the second tutorial level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The second tutorial level
	 */
	public static Level getTutorialTwo(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][4];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 4; y++)
				{
					// The outer ring of the 4x4 grid is NormalSquare, and the inner 2x2 block is
					// BrokenSquare.
					if (x == 0 || x == 3 || y == 0 || y == 3)
						boardSquares[x][y] = new NormalSquare();
					else
						boardSquares[x][y] = new BrokenSquare();
				}
			}

			Board board = new Board(4, 4, boardSquares);

			// This pass runs after new Board(...), which was handed the same array. The squares
			// changed here are therefore the ones the board holds, and connections are read only
			// once the board exists. Keep the pass after the constructor.
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 4; y++)
				{
					// Skips the inner 2x2 block and the two corners on x == y, (0,0) and (3,3).
					// The remaining 10 ring cells get neutral nuclei.
					if ((x != 0 && x != 3 && y != 0 && y != 3) || x == y)
						continue;

					Square square = boardSquares[x][y];

					square.setOwner(Player.NEUTRAL);
					// Each seeded cell holds one nucleus fewer than its connection count. For
					// example, a square with 3 connections gets 2.
					square.setNucleiCount(square.getSquareConnections().size() - 1);
				}
			}
			level.setBoard(board);
		}

		// Name and title
		level.setName("tutorialTwo");
		level.setTitle("My Reactor's Broken");

		// Instructions
		level.setIntroHtmlFilename("tutorialTwo.html");

		// Game end logic
		level.setGameOverChecker(new TutorialGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_TUTORIAL, new TutorialAI());

		// Helper logic
		Preferences prefs = new Preferences();
		prefs.setHelperEnabled(true);
		level.setPreferences(prefs);

		// Level progression
		level.setNextLevelName("tutorialThree");

		return level;
	}

	/**
	 * Gets the third tutorial level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The third tutorial level
	 */
	public static Level getTutorialThree(Boolean includeBoard)
	{
		// Only PLAYER_1 is added. The game ends through RequiredMoveCountGameOverChecker with a
		// count of 7.
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[3][2];
			for (int x = 0; x < 3; x++)
			{
				for (int y = 0; y < 2; y++)
				{
					// On this 3x2 grid, (1,1) is antimatter with 3 nuclei, (1,0) is the only
					// NormalSquare, and columns 0 and 2 are broken. This test must stay ahead of
					// the column test, which would otherwise make (1,1) normal.
					if (x == 1 && y == 1)
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(3);
					}
					else if ((x != 0 && x != 2))
						boardSquares[x][y] = new NormalSquare();
					else
						boardSquares[x][y] = new BrokenSquare();
				}
			}

			Board board = new Board(3, 2, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("tutorialThree");
		level.setTitle("Total Annihilation");

		// Instructions
		level.setIntroHtmlFilename("tutorialThree.html");

		// Game end logic
		level.setGameOverChecker(new RequiredMoveCountGameOverChecker(level, 7));

		// Users
		level.addPlayer(Player.PLAYER_1, null);

		// Helper logic
		Preferences prefs = new Preferences();
		prefs.setHelperEnabled(true);
		level.setPreferences(prefs);

		// Level progression
		level.setNextLevelName("tutorialFour");

		// Objectives
		level.setObjectives(new String[]{
				"Annihilate all the antimatter nuclei"
		});

		return level;
	}

	/**
	 * Gets the fourth tutorial level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The fourth tutorial level
	 */
	public static Level getTutorialFour(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[3][2];
			for (int x = 0; x < 3; x++)
			{
				for (int y = 0; y < 2; y++)
				{
					// The black-hole test comes first, so (1,0) is a black hole. The rest of row 0
					// is normal and all of row 1 is broken.
					if (x == 1 && y == 0)
						boardSquares[x][y] = new BlackHoleSquare();
					else if (y == 1)
						boardSquares[x][y] = new BrokenSquare();
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(3, 2, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("tutorialFour");
		level.setTitle("Very Attractive");

		// Instructions
		level.setIntroHtmlFilename("tutorialFour.html");

		// Game end logic
		level.setGameOverChecker(new TutorialGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_TUTORIAL, new TutorialAI());

		// Helper logic
		Preferences prefs = new Preferences();
		prefs.setHelperEnabled(true);
		level.setPreferences(prefs);

		// Level progression
		level.setNextLevelName("commandoRaid");

		return level;
	}

	/**
	 * Gets the commando raid level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The commando raid level
	 */
	public static Level getCommandoRaid(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[3][3];
			for (int x = 0; x < 3; x++)
			{
				for (int y = 0; y < 3; y++)
				{
					boardSquares[x][y] = new NormalSquare();

					// x + y >= 3 picks the three far-corner cells (1,2), (2,1) and (2,2), each
					// starting with one AI_1 nucleus.
					if (x + y >= 3)
					{
						boardSquares[x][y].setOwner(Player.AI_1);
						boardSquares[x][y].setNucleiCount(1);
					}
				}
			}

			Board board = new Board(3, 3, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("commandoRaid");
		level.setTitle("Commando Raid");
		level.setDescription("Plain 3x3 board.");

		// Instructions
		level.setIntroHtmlFilename("commandoRaid.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getEasyAI());

		level.setWinMessage("Nicely done!");
		level.setWinSubMessage("Keep up the good work.");

		level.setLoseMessage("What? Beaten?");
		level.setLoseSubMessage("He doesn't even have a PhD!");

		// Level progression
		level.setNextLevelName("takeAnother");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Mr. Lee Vitoff's nuclei"
		});

		return level;
	}

	/**
	 * Gets the take another level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The take another level
	 */
	public static Level getTakeAnother(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][4];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 4; y++)
				{
					// The anti-diagonal x + y == 3 gives four antimatter cells: (0,3), (1,2),
					// (2,1) and (3,0).
					if (x + y == 3)
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(1);
					}
					else if (x == 0 && y == 0 || x == 3 && y == 3)
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.NEUTRAL);
						boardSquares[x][y].setNucleiCount(1);
					}
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(4, 4, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("takeAnother");
		level.setTitle("Take Another!");
		level.setDescription("4x4 board with a\ndiagonal of antimatter.");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getEasyAI());

		level.setWinMessage("Good work again!");
		level.setWinSubMessage("See how easy it is?");

		level.setLoseMessage("Oh, no!");
		level.setLoseSubMessage("Quick, try again...");

		// Level progression
		level.setNextLevelName("doubleWhammy");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Mr. Lee Vitoff's nuclei"
		});

		return level;
	}

	/**
	 * Gets the double whammy level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The double whammy level
	 */
	public static Level getDoubleWhammy(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][5];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					// Clips two corners of the 5x5 grid. x + y < 2 removes (0,0), (0,1) and (1,0);
					// x + y > 6 removes (3,4), (4,3) and (4,4). That leaves 19 cells.
					if (x + y < 2 || x + y > 6)
					{
						boardSquares[x][y] = new NullSquare();
					}
					else if (x == 2 && y == 2)
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(5);
					}
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(5, 5, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("doubleWhammy");
		level.setTitle("Double Whammy");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("doubleWhammy.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getEasyAI());
		level.addPlayer(Player.AI_2, getMediumAI());

		level.setWinMessage("Good work again!");
		level.setWinSubMessage("See how easy it is?");

		level.setLoseMessage("Oh, no!");
		level.setLoseSubMessage("Quick, try again...");

		// Level progression
		level.setNextLevelName("surrounded");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Mr. Lee Vitoff's nuclei",
				"Capture all Dr. Max E. Mumm's nuclei"
		});

		return level;
	}

	/**
	 * Gets the surrounded level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The surrounded level
	 */
	public static Level getSurrounded(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][6];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 6; y++)
				{
					// The holes at (0,2), (0,3), (3,2) and (3,3) are tested first, so the row
					// rules below never reach them. The only empty cells left are (1,2), (2,2),
					// (1,3) and (2,3).
					if ((x == 0 || x == 3) && (y == 2 || y == 3))
					{
						boardSquares[x][y] = new NullSquare();
					}
					else if (y == 0)
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.AI_1);
						boardSquares[x][y].setNucleiCount(1);
					}
					else if (y == 1 || y == 4)
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(1);
					}
					else if (y == 5)
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.AI_2);
						boardSquares[x][y].setNucleiCount(1);
					}
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(4, 6, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("surrounded");
		level.setTitle("Surrounded!");
		level.setDescription("");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getEasyAI());
		level.addPlayer(Player.AI_2, getMediumAI());

		level.setWinMessage("Well done!");
		level.setWinSubMessage("Even ganging up they can't beat you!");

		level.setLoseMessage("Ouch!");
		level.setLoseSubMessage("Caught in a pincer movement...");

		// Level progression
		level.setNextLevelName("holeyMoley");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Mr. Lee Vitoff's nuclei",
				"Capture all Dr. Max E. Mumm's nuclei"
		});

		return level;
	}

	/**
	 * Gets the holey moley level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The holey moley level
	 */
	public static Level getHoleyMoley(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[3][5];
			for (int x = 0; x < 3; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					// In row 2, (0,2) is a black hole and the other two cells are broken,
					// splitting the board into two 3x2 halves.
					if (x == 0 && y == 2)
						boardSquares[x][y] = new BlackHoleSquare();
					else if (y == 2)
						boardSquares[x][y] = new BrokenSquare();
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(3, 5, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("holeyMoley");
		level.setTitle("Holey Moley");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("holeyMoley.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getMediumAI());

		level.setWinMessage("Great Stuff");
		level.setWinSubMessage("You're on the rampage!");

		level.setLoseMessage("Beaten!");
		level.setLoseSubMessage("Time to look for a new job?");

		// Level progression
		level.setNextLevelName("itWasntMeOfficer");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Mr. Lee Vitoff's nuclei"
		});

		return level;
	}

	/**
	 * Gets the it wasnt me officer level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The it wasnt me officer level
	 */
	public static Level getItWasntMeOfficer(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][4];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 4; y++)
				{
					if ((x == 0 || x == 3) && (y == 0 || y == 3))
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.NEUTRAL);
						boardSquares[x][y].setNucleiCount(1);
					}
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(4, 4, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("itWasntMeOfficer");
		level.setTitle("It Wasn't Me, Officer!");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("itWasntMeOfficer.html");

		// Game end logic
		level.setGameOverChecker(new SuicideGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, new TutorialAI());

		// Messages
		level.setWinMessage("Phew!");
		level.setWinSubMessage("I think we got away with it.");

		level.setLoseMessage("Oh, dear!");
		level.setLoseSubMessage("Better call your lawyer...");

		// Level progression
		level.setNextLevelName("retribution");

		// Objectives
		level.setObjectives(new String[]{
				"Lose all you nuclei"
		});

		return level;
	}

	/**
	 * Gets the retribution level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The retribution level
	 */
	public static Level getRetribution(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][5];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					// Rows 0 and 1 belong wholly to AI_2.
					if (y >= 0 && y <= 1)
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.AI_2);

						// In rows 0 and 1, the corners (0,0) and (3,0) get 1. Other cells on x =
						// 0, x = 3 or y = 0 get 2. Only (1,1) and (2,1) get 3.
						if (y == 0 && (x == 0 || x == 3))
							boardSquares[x][y].setNucleiCount(1);
						else if (x == 0 || x == 3 || y == 0)
							boardSquares[x][y].setNucleiCount(2);
						else
							boardSquares[x][y].setNucleiCount(3);
					}
					else if (y > 1 && y < 4 && x == 0)
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.AI_2);
						boardSquares[x][y].setNucleiCount(2);
					}
					else if (y > 1 && y < 4 && x > 0 && x < 3)
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(3);
					}
					else if (y == 4 && x == 1)
						boardSquares[x][y] = new NullSquare();
					else if (y == 4 && x == 3)
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.AI_2);
						boardSquares[x][y].setNucleiCount(1);
					}
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(4, 5, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("retribution");
		level.setTitle("Retribution");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("retribution.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_2, getMediumAI());

		level.setWinMessage("Vengeance is Sweet");
		level.setWinSubMessage("You've ruined his pretty reactor!");

		level.setLoseMessage("Argh!");
		level.setLoseSubMessage("He's laughing at you...");

		// Level progression
		level.setNextLevelName("popTheCorks");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Dr. Max E. Mumm's nuclei"
		});

		return level;
	}

	/**
	 * Gets the pop the corks level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The pop the corks level
	 */
	public static Level getPopTheCorks(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][7];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 7; y++)
				{
					// Every cell in row 3 or in columns 2 to 4 is settled in this branch and then
					// skipped by continue. The neutral setup below reaches only columns 0 and 1
					// outside row 3.
					if (y == 3 || x >= 2)
					{
						// (2,1) and (2,5) hold antimatter. Columns 3 and 4 in rows 1 to 5 are
						// playable, with a black hole at (4,3). All other cells here are
						// NullSquare: row 3 for x 0 to 2, column 2 at rows 0, 2, 3, 4 and 6, and
						// rows 0 and 6 of columns 3 and 4.
						if (x == 2 && (y == 1 || y == 5))
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(1);
						}
						else if (x >= 3 && y >= 1 && y <= 5)
						{
							if (x == 4 && y == 3)
								boardSquares[x][y] = new BlackHoleSquare();
							else
								boardSquares[x][y] = new NormalSquare();
						}
						else
							boardSquares[x][y] = new NullSquare();

						continue;
					}

					boardSquares[x][y] = new NormalSquare();
					boardSquares[x][y].setOwner(Player.NEUTRAL);

					// Here x is only 0 or 1. Even rows get 1 nucleus, (1,1) and (1,5) get 3, and
					// (0,1) and (0,5) get 2.
					if ((x == 0 || x == 1) && (y == 0 || y == 2 || y == 4 || y == 6))
						boardSquares[x][y].setNucleiCount(1);
					else if ((x == 1 || x == 2) && (y == 1 || y == 5))
						boardSquares[x][y].setNucleiCount(3);
					else
						boardSquares[x][y].setNucleiCount(2);
				}
			}

			Board board = new Board(5, 7, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("popTheCorks");
		level.setTitle("Pop The Corks");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("popTheCorks.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_2, getMediumAI());

		level.setWinMessage("Good Effort");
		level.setWinSubMessage("You're causing mayhem!");

		// Level progression
		level.setNextLevelName("theClockIsTicking");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Dr. Max E. Mumm's nuclei"
		});

		return level;
	}

	/**
	 * Gets the the clock is ticking level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The the clock is ticking level
	 */
	public static Level getTheClockIsTicking(Boolean includeBoard)
	{
		Level level = getNewTimedLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][5];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					// Removes the midpoint of each edge: (2,0), (2,4), (0,2) and (4,2).
					if (x == 2 && (y == 0 || y == 4))
						boardSquares[x][y] = new NullSquare();
					else if (y == 2 && (x == 0 || x == 4))
						boardSquares[x][y] = new NullSquare();
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(5, 5, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("theClockIsTicking");
		level.setTitle("The Clock Is Ticking");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("theClockIsTicking.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.AI_2, getMediumAI());
		// Here the AI is added before PLAYER_1, as in theSewer and simpleTimed, while most levels
		// add PLAYER_1 first. The call order is kept as written.
		level.addPlayer(Player.PLAYER_1, null);

		level.setWinMessage("Nice!");
		level.setWinSubMessage("That was quick work.");

		// Level progression
		level.setNextLevelName("theSewer");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Dr. Max E. Mumm's nuclei"
		});

		return level;
	}

	/**
	 * Gets the the sewer level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The the sewer level
	 */
	public static Level getTheSewer(Boolean includeBoard)
	{
		Level level = getNewTimedLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][7];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 7; y++)
				{
					// Lays out a pipe. Rows 0 and 6 are fully playable, with antimatter at (2,0)
					// and (2,6). Column 4, rows 1 to 5, is playable, with antimatter in rows 2 to
					// 4. Column 0 is playable except (0,3). The remaining cells follow the
					// branches below; branch order decides overlaps.
					if ((y == 0 || y == 6))
					{
						if (x == 2)
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(1);
						}
						else
							boardSquares[x][y] = new NormalSquare();

						continue;
					}
					else if (x == 4)
					{
						if (y <= 4 && y >= 2)
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(1);
						}
						else
							boardSquares[x][y] = new NormalSquare();
					}
					else if (x == 0 && y != 3)
					{
						boardSquares[x][y] = new NormalSquare();
					}
					else if (x < 2 && (y == 2 || y == 4))
					{
						boardSquares[x][y] = new NormalSquare();
					}
					else if (x == 1 && y == 3)
					{
						// This broken cell is the only difference from dirtyPipe and dirtyPipeMP,
						// where (1,3) is a NullSquare.
						boardSquares[x][y] = new BrokenSquare();
					}
					else if (x == 2 && (y >= 2 && y <= 4))
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(1);
					}
					else
						boardSquares[x][y] = new NullSquare();
				}
			}

			Board board = new Board(5, 7, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("theSewer");
		level.setTitle("The Sewer");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("theSewer.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.AI_2, getEasyAI());
		level.addPlayer(Player.PLAYER_1, null);

		level.setWinMessage("Cleansed!");
		level.setWinSubMessage("That's better.");

		// Level progression
		level.setNextLevelName("backToWork");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Dr. Max E. Mumm's nuclei"
		});

		return level;
	}

	/**
	 * Gets the back to work level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The back to work level
	 */
	public static Level getBackToWork(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][5];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					// Rows 0 and 1 are empty normal cells. The 2x2 block (0,3) to (1,4) is normal,
					// with 3 neutral nuclei each; within this branch, x < 2 && y > 2 picks exactly
					// that block.
					if ((y == 0 || y == 1) || (x < 2 && y >= 3))
					{
						boardSquares[x][y] = new NormalSquare();

						if (x < 2 && y > 2)
						{
							boardSquares[x][y].setOwner(Player.NEUTRAL);
							boardSquares[x][y].setNucleiCount(3);
						}
					}
					else
					{
						// Remaining cells: (0,2) is antimatter, (3,2), (3,3), (3,4) and (2,4) are
						// broken, and (1,2), (2,2) and (2,3) are NullSquare.
						if (x == 0 && y == 2)
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(1);
						}
						else if (x == 3 && y >= 2 || x == 2 && y == 4)
							boardSquares[x][y] = new BrokenSquare();
						else
							boardSquares[x][y] = new NullSquare();
					}
				}
			}

			Board board = new Board(4, 5, boardSquares);
			level.setBoard(board);
		}

		// Work out move limit based on AI difficulty
		int moveLimit;
		// Reads GLOBAL_PREFERENCES, not the per-game preferences used in getNewLevel. Only
		// DIFFICULTY_LOW gets the extra move, 11 against 10. The limit is computed even when no
		// board is requested.
		switch (Preferences.GLOBAL_PREFERENCES.getDifficulty())
		{
			case Preferences.DIFFICULTY_LOW:
				moveLimit = 11;
				break;
			case Preferences.DIFFICULTY_MEDIUM:
				moveLimit = 10;
				break;
			case Preferences.DIFFICULTY_HIGH:
				moveLimit = 10;
				break;
			default:
				moveLimit = 10;
				break;
		}

		// Name and title
		level.setName("backToWork");
		level.setTitle("Back To Work");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("backToWork.html");

		// Game end logic
		level.setGameOverChecker(new DominateGameOverChecker(level, moveLimit));

		// Users
		level.addPlayer(Player.PLAYER_1, null);

		level.setWinMessage("That's It!");
		level.setWinSubMessage("The whole reactor is ours.");

		level.setLoseMessage("Blast, out of nuclei!");
		level.setLoseSubMessage("Better try again...");

		// Level progression
		level.setNextLevelName("ghostInTheMachine");

		// Objectives
		level.setObjectives(new String[]{
				"Get at least one of your nuclei into every fuel cell (before your limited moves run out)"
		});

		return level;
	}

	/**
	 * Gets the ghost in the machine level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The ghost in the machine level
	 */
	public static Level getGhostInTheMachine(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][3];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 3; y++)
				{
					// Columns 0 and 4 are normal; columns 1 to 3 are broken.
					if (x == 0 || x == 4)
					{
						boardSquares[x][y] = new NormalSquare();
					}
					else
						boardSquares[x][y] = new BrokenSquare();
				}
			}

			Board board = new Board(5, 3, boardSquares);
			level.setBoard(board);
		}

		// Work out move limit based on AI difficulty
		int moveLimit;
		// 14 moves on low and 13 otherwise, read from GLOBAL_PREFERENCES as in backToWork.
		switch (Preferences.GLOBAL_PREFERENCES.getDifficulty())
		{
			case Preferences.DIFFICULTY_LOW:
				moveLimit = 14;
				break;
			case Preferences.DIFFICULTY_MEDIUM:
				moveLimit = 13;
				break;
			case Preferences.DIFFICULTY_HIGH:
				moveLimit = 13;
				break;
			default:
				moveLimit = 13;
				break;
		}

		// Name and title
		level.setName("ghostInTheMachine");
		level.setTitle("Ghost In The Machine");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("ghostInTheMachine.html");

		// Game end logic
		level.setGameOverChecker(new DominateGameOverChecker(level, moveLimit));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		// RandomAI is used regardless of difficulty, in the AI_4 slot.
		level.addPlayer(Player.AI_4, new RandomAI());

		level.setWinMessage("Nicely done!");
		level.setWinSubMessage("All 'glitch' nuclei successfully removed.");

		level.setLoseMessage("That didn't go to plan.");
		level.setLoseSubMessage("I blame the shoddy programmers!");

		// Level progression
		level.setNextLevelName("oohShiny");

		// Objectives
		level.setObjectives(new String[]{
				"Get at least one of your nuclei into every fuel cell (before your limited moves run out)",
				"Capture all 'glitch' nuclei"
		});

		return level;
	}

	/**
	 * Gets the oohShiny level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The oohShiny level
	 */
	public static Level getOohShiny(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[3][3];
			for (int x = 0; x < 3; x++)
			{
				for (int y = 0; y < 3; y++)
				{
					if (x == 1 && y == 1)
						boardSquares[x][y] = new GoldenSquare();
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(3, 3, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("oohShiny");
		level.setTitle("Ooh, Shiny!");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("oohShiny.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_3, getHardAI());

		level.setWinMessage("Good stuff.");
		level.setWinSubMessage("That gold is all mine...");

		level.setLoseMessage("Yikes!");
		level.setLoseSubMessage("Don't lose the golden nucleus.");

		// Level progression
		level.setNextLevelName("goldRush");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all of Prof. Helen Hywater's nuclei"
		});

		return level;
	}

	/**
	 * Gets the gold rush level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The gold rush level
	 */
	public static Level getGoldRush(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][5];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					// In columns 2 and 3, (3,2) is golden and (2,1) to (2,3) are broken. The other
					// six cells, (2,0), (2,4), (3,0), (3,1), (3,3) and (3,4), hold 2 antimatter
					// nuclei each. Columns 0 and 1 start empty.
					if (x >= 2)
					{
						if (x == 3 && y == 2)
							boardSquares[x][y] = new GoldenSquare();
						else if (x == 2 && (y > 0 && y < 4))
							boardSquares[x][y] = new BrokenSquare();
						else
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(2);
						}
					}
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(4, 5, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("goldRush");
		level.setTitle("Gold Rush");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("goldRush.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_3, getHardAI());

		level.setWinMessage("Well done!");
		level.setWinSubMessage("That was well played.");

		level.setLoseMessage("Bad luck.");
		level.setLoseSubMessage("Have another try.");

		// Level progression
		level.setNextLevelName("lightTheFuse");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Prof. Helen Hywater's nuclei"
		});

		return level;
	}

	/**
	 * Gets the light the fuse level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The light the fuse level
	 */
	public static Level getLightTheFuse(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][6];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 6; y++)
				{
					// Branch order settles overlaps; for example, (3,2) is caught by the first
					// broken test. Golden squares sit at (1,0) and (2,0), and holes at (1,1),
					// (2,1) and (0,3). Column 0 holds neutral nuclei: 1 at (0,0), 2 at (0,1), 1 at
					// (0,2). Row 2 is broken for x 1 to 4, as are columns 3 and 4 in rows 0 and 1.
					// Rows 3 to 5 are normal apart from (0,3).
					if ((x == 1 || x == 2) && y == 0)
						boardSquares[x][y] = new GoldenSquare();
					else if ((x == 1 || x == 2) && y == 1)
						boardSquares[x][y] = new NullSquare();
					else if (x == 0 && y < 3)
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.NEUTRAL);

						if (y == 1)
							boardSquares[x][y].setNucleiCount(2);
						else
							boardSquares[x][y].setNucleiCount(1);
					}
					else if (x == 0 && y == 3)
						boardSquares[x][y] = new NullSquare();
					else if ((x == 1 || x == 2 || x == 3) && y == 2)
						boardSquares[x][y] = new BrokenSquare();
					else if ((x == 3 || x == 4) && y < 3)
						boardSquares[x][y] = new BrokenSquare();
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(5, 6, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("lightTheFuse");
		level.setTitle("Light the Fuse");
		level.setDescription("");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_3, getHardAI());

		level.setWinMessage("Explosively Good!");
		level.setWinSubMessage("That went with a bang.");

		level.setLoseMessage("Bad luck.");
		level.setLoseSubMessage("Have another pop at it!");

		// Level progression
		level.setNextLevelName("nobelCause");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Prof. Helen Hywater's nuclei"
		});

		return level;
	}

	/**
	 * Gets the nobel cause level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The nobel cause level
	 */
	public static Level getNobelCause(Boolean includeBoard)
	{
		// No next level is set, because this is the last entry of getCampaignLevelList.
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][7];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 7; y++)
				{
					// Top band, rows 0 and 1 without column 2: all of row 1, plus (1,0) and (3,0),
					// get one neutral nucleus, while (0,0) and (4,0) start empty.
					if ((y == 0 || y == 1) && x != 2)
					{
						boardSquares[x][y] = new NormalSquare();

						if (x == 1 || y == 1 || x == 3)
						{
							boardSquares[x][y].setOwner(Player.NEUTRAL);
							boardSquares[x][y].setNucleiCount(1);
						}
					}
					else if ((y == 5 || y == 6) && x != 2)
					{
						// Bottom band mirrors the top: all of row 5, plus (1,6) and (3,6), are
						// neutral, while (0,6) and (4,6) start empty. The middle has a black hole
						// at (2,3), golden squares at (2,2) and (2,4), and normal squares at (0,3)
						// and (4,3). Everything else is broken, including column 2 in rows 0, 1, 5
						// and 6.
						boardSquares[x][y] = new NormalSquare();

						if (y == 5 || x == 1 || x == 3)
						{
							boardSquares[x][y].setOwner(Player.NEUTRAL);
							boardSquares[x][y].setNucleiCount(1);
						}
					}
					else if (x == 2 && y == 3)
						boardSquares[x][y] = new BlackHoleSquare();
					else if (x == 2 && (y == 2 || y == 4))
						boardSquares[x][y] = new GoldenSquare();
					else if (y == 3 && (x == 0 || x == 4))
						boardSquares[x][y] = new NormalSquare();
					else
						boardSquares[x][y] = new BrokenSquare();
				}
			}

			Board board = new Board(5, 7, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("nobelCause");
		level.setTitle("Nobel Cause");
		level.setDescription("");

		// Instructions
		level.setIntroHtmlFilename("nobelCause.html");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getEasyAI());
		level.addPlayer(Player.AI_2, getMediumAI());
		level.addPlayer(Player.AI_3, getHardAI());

		level.setWinMessage("Hurray!");
		level.setWinSubMessage("The nobel prize is ours!");

		level.setLoseMessage("So close!");
		level.setLoseSubMessage("Have another try.");

		// Objectives
		level.setObjectives(new String[]{
				"Capture all Mr. Lee Vitoff's nuclei",
				"Capture all Dr. Max E. Mumm's nuclei",
				"Capture all Prof. Helen Hywater's nuclei"
		});

		return level;
	}

	/**
	 * Gets the two player plain level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The two player plain level
	 */
	public static Level getTwoPlayerPlain(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][4];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 4; y++)
				{
					boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(4, 4, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("twoPlayerPlain");
		level.setTitle("Keep it Simple");
		level.setDescription("Two player game on\na plain 4x4 board.");

		// Game end logic
		level.setGameOverChecker(new MultiplayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.PLAYER_2, null);

		// Objectives
		level.setObjectives(null);

		return level;
	}

	/**
	 * Gets the grab the loot level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The grab the loot level
	 */
	public static Level getGrabTheLoot(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[4][5];
			for (int x = 0; x < 4; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					// Like goldRush, but with golden squares at (3,1) and (3,3). The antimatter
					// cells are (2,0), (2,4), (3,0), (3,2) and (3,4), with 2 nuclei each.
					if (x < 2)
						boardSquares[x][y] = new NormalSquare();
					else if (x == 3 && (y == 1 || y == 3))
						boardSquares[x][y] = new GoldenSquare();
					else if (x == 2 && (y > 0 && y < 4))
						boardSquares[x][y] = new BrokenSquare();
					else
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(2);
					}
				}
			}

			Board board = new Board(4, 5, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("grabTheLoot");
		level.setTitle("Grab the Loot");
		level.setDescription("Two players fight over\nlovely golden nuclei.");

		// Game end logic
		level.setGameOverChecker(new MultiplayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.PLAYER_2, null);

		// Objectives
		level.setObjectives(null);

		return level;
	}

	/**
	 * Gets the nobel cause two player level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The nobel cause two player level
	 */
	public static Level getNobelCauseMP(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][7];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 7; y++)
				{
					// Same board as nobelCause. The two copies are independent and must be edited
					// together.
					if ((y == 0 || y == 1) && x != 2)
					{
						boardSquares[x][y] = new NormalSquare();

						if (x == 1 || y == 1 || x == 3)
						{
							boardSquares[x][y].setOwner(Player.NEUTRAL);
							boardSquares[x][y].setNucleiCount(1);
						}
					}
					else if ((y == 5 || y == 6) && x != 2)
					{
						boardSquares[x][y] = new NormalSquare();

						if (y == 5 || x == 1 || x == 3)
						{
							boardSquares[x][y].setOwner(Player.NEUTRAL);
							boardSquares[x][y].setNucleiCount(1);
						}
					}
					else if (x == 2 && y == 3)
						boardSquares[x][y] = new BlackHoleSquare();
					else if (x == 2 && (y == 2 || y == 4))
						boardSquares[x][y] = new GoldenSquare();
					else if (y == 3 && (x == 0 || x == 4))
						boardSquares[x][y] = new NormalSquare();
					else
						boardSquares[x][y] = new BrokenSquare();
				}
			}

			Board board = new Board(5, 7, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("nobelCauseMP");
		level.setTitle("Nobel Cause [2-Player]");
		level.setDescription("Two-player version of\nthe final campaign level.");

		// Game end logic
		level.setGameOverChecker(new MultiplayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.PLAYER_2, null);

		// Objectives
		level.setObjectives(null);

		return level;
	}

	/**
	 * Gets the dirty pipe two player level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The dirty pipe two player level
	 */
	public static Level getDirtyPipeMP(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][7];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 7; y++)
				{
					// Same layout as theSewer except (1,3), which falls through to NullSquare
					// here. This copy, dirtyPipe and theSewer are edited separately.
					if ((y == 0 || y == 6))
					{
						if (x == 2)
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(1);
						}
						else
							boardSquares[x][y] = new NormalSquare();

						continue;
					}
					else if (x == 4)
					{
						if (y <= 4 && y >= 2)
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(1);
						}
						else
							boardSquares[x][y] = new NormalSquare();
					}
					else if (x == 0 && y != 3)
					{
						boardSquares[x][y] = new NormalSquare();
					}
					else if (x < 2 && (y == 2 || y == 4))
					{
						boardSquares[x][y] = new NormalSquare();
					}
					else if (x == 2 && (y >= 2 && y <= 4))
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(1);
					}
					else
						boardSquares[x][y] = new NullSquare();
				}
			}

			Board board = new Board(5, 7, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("dirtyPipeMP");
		level.setTitle("Dirty Pipe [2-Player]");
		level.setDescription("This nano-pipe is\ncontaminated with\nantimatter!");

		// Game end logic
		level.setGameOverChecker(new MultiplayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.PLAYER_2, null);

		// Objectives
		level.setObjectives(null);

		return level;
	}

	/**
	 * Gets the islands two player level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The islands two player level
	 */
	public static Level getIslandsMP(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][7];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 7; y++)
				{
					// Only x 1 to 3 on rows 1 and 5 are NormalSquare, forming two 3-cell islands.
					// (2,3) is golden and everything else is broken. islands repeats this layout
					// in a separate copy.
					if ((x < 1 || x > 3) || (y != 1 && y != 5))
					{
						if (x == 2 && y == 3)
							boardSquares[x][y] = new GoldenSquare();
						else
							boardSquares[x][y] = new BrokenSquare();
					}
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(5, 7, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("islandsMP");
		level.setTitle("Islands [2-Player]");
		level.setDescription("Islands of working\nfuel cells in a\nsea of broken ones.");

		// Game end logic
		level.setGameOverChecker(new MultiplayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.PLAYER_2, null);

		// Objectives
		level.setObjectives(null);

		return level;
	}

	/**
	 * Gets the four player plain level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The four player plain level
	 */
	public static Level getFourPlayerPlain(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][5];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(5, 5, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("fourPlayerPlain");
		level.setTitle("It's Getting Crowded");
		level.setDescription("Two player game with\ntwo AI players to\ncomplicate matters!");

		// Game end logic
		level.setGameOverChecker(new MultiplayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.PLAYER_2, null);
		// CleverAI is used directly, so these two players ignore the difficulty setting.
		level.addPlayer(Player.AI_1, new CleverAI());
		level.addPlayer(Player.AI_2, new CleverAI());

		// Objectives
		level.setObjectives(null);

		return level;
	}

	/**
	 * Gets the simple suicide level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The simple suicide level
	 */
	public static Level getSimpleSuicide(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[3][3];
			for (int x = 0; x < 3; x++)
			{
				for (int y = 0; y < 3; y++)
				{
					boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(3, 3, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("simpleSuicide");
		level.setTitle("Destroy the Evidence");
		level.setDescription("Win the game\nby losing all\nyour nuclei!");

		// Game end logic
		level.setGameOverChecker(new SuicideGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, new TutorialAI());

		// Objectives
		level.setObjectives(new String[]{
				"Lose all your nuclei"
		});

		return level;
	}

	/**
	 * Gets the minefield level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The minefield level
	 */
	public static Level getMinefield(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][5];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 5; y++)
				{
					// The cells where x + y is odd, 12 of the 25, get one neutral nucleus. The
					// centre (2,2) has an even sum, so it reaches the black-hole branch.
					if ((x % 2 == 0 && y % 2 != 0) || (x % 2 != 0 && y % 2 == 0))
					{
						boardSquares[x][y] = new NormalSquare();
						boardSquares[x][y].setOwner(Player.NEUTRAL);
						boardSquares[x][y].setNucleiCount(1);
					}
					else if (x == 2 && y == 2)
						boardSquares[x][y] = new BlackHoleSquare();
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(5, 5, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("minefield");
		level.setTitle("Minefield!");
		level.setDescription("Win the game\nby losing all\nyour nuclei!\nLots of neutral nuclei\nto avoid.");

		// Game end logic
		level.setGameOverChecker(new SuicideGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, new TutorialAI());

		// Objectives
		level.setObjectives(new String[]{
				"Lose all your nuclei"
		});

		return level;
	}

	/**
	 * Gets the simple timed level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The simple timed level
	 */
	public static Level getSimpleTimed(Boolean includeBoard)
	{
		Level level = getNewTimedLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[3][3];
			for (int x = 0; x < 3; x++)
			{
				for (int y = 0; y < 3; y++)
				{
					boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(3, 3, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("simpleTimed");
		level.setTitle("The Clock Is Ticking");
		level.setDescription("Moves are timed,\nwork fast!");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.AI_1, getAI());
		level.addPlayer(Player.PLAYER_1, null);

		// Objectives
		level.setObjectives(null);

		return level;
	}

	/**
	 * Gets the dirty pipe level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The dirty pipe level
	 */
	public static Level getDirtyPipe(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][7];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 7; y++)
				{
					// Same layout as dirtyPipeMP. The copies are independent, so changes must be
					// made to both.
					if ((y == 0 || y == 6))
					{
						if (x == 2)
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(1);
						}
						else
							boardSquares[x][y] = new NormalSquare();

						continue;
					}
					else if (x == 4)
					{
						if (y <= 4 && y >= 2)
						{
							boardSquares[x][y] = new AntimatterSquare();
							boardSquares[x][y].setOwner(Player.ANTIMATTER);
							boardSquares[x][y].setNucleiCount(1);
						}
						else
							boardSquares[x][y] = new NormalSquare();
					}
					else if (x == 0 && y != 3)
					{
						boardSquares[x][y] = new NormalSquare();
					}
					else if (x < 2 && (y == 2 || y == 4))
					{
						boardSquares[x][y] = new NormalSquare();
					}
					else if (x == 2 && (y >= 2 && y <= 4))
					{
						boardSquares[x][y] = new AntimatterSquare();
						boardSquares[x][y].setOwner(Player.ANTIMATTER);
						boardSquares[x][y].setNucleiCount(1);
					}
					else
						boardSquares[x][y] = new NullSquare();
				}
			}

			Board board = new Board(5, 7, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("dirtyPipe");
		level.setTitle("Dirty Pipe");
		level.setDescription("This nano-pipe is\ncontaminated with\nantimatter!");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getAI());

		return level;
	}

	/**
	 * Gets the islands level
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The islands level
	 */
	public static Level getIslands(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// Create and configure the appropriate board
			Square[][] boardSquares = new Square[5][7];
			for (int x = 0; x < 5; x++)
			{
				for (int y = 0; y < 7; y++)
				{
					// Same layout as islandsMP; the two copies must be edited together.
					if ((x < 1 || x > 3) || (y != 1 && y != 5))
					{
						if (x == 2 && y == 3)
							boardSquares[x][y] = new GoldenSquare();
						else
							boardSquares[x][y] = new BrokenSquare();
					}
					else
						boardSquares[x][y] = new NormalSquare();
				}
			}

			Board board = new Board(5, 7, boardSquares);
			level.setBoard(board);
		}

		// Name and title
		level.setName("islands");
		level.setTitle("Islands");
		level.setDescription("Islands of working\nfuel cells in a\nsea of broken ones.");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getAI());

		return level;
	}

	/**
	 * Gets the random single player easy level
	 * This has a board that is machine randomly generated, and an easy AI
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The random single player easy level
	 */
	public static Level getRandomSinglePlayerEasy(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			// A fresh board is drawn on every call with includeBoard true. The list builders pass
			// false and get none.
			Board board = getRandomBoard();
			level.setBoard(board);
		}

		// Name and title
		level.setName("randomSinglePlayerEasy");
		level.setTitle("Random 1-Player (Easy)");
		level.setDescription("A randomly generated\nsingle player level\nagainst an easy AI.");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_1, getEasyAI());

		// Unique level properties
		level.setRandom(true);

		// Points at its own key, so the next level is this same random level. The other random
		// levels do the same.
		level.setNextLevelName("randomSinglePlayerEasy");

		level.setWinSubMessage("Tap for another random level...");
		level.setLoseSubMessage("Tap for another random level...");

		return level;
	}

	/**
	 * Gets the random single player medium level
	 * This has a board that is machine randomly generated, and a medium AI
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The random single player medium level
	 */
	public static Level getRandomSinglePlayerMedium(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			Board board = getRandomBoard();
			level.setBoard(board);
		}

		// Name and title
		level.setName("randomSinglePlayerMedium");
		level.setTitle("Random 1-Player (Med)");
		level.setDescription("A randomly generated\nsingle player level\nagainst a medium AI.");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_2, getMediumAI());

		// Unique level properties
		level.setRandom(true);

		level.setNextLevelName("randomSinglePlayerMedium");
		level.setWinSubMessage("Tap for another random level...");
		level.setLoseSubMessage("Tap for another random level...");

		return level;
	}

	/**
	 * Gets the random single player hard level
	 * This has a board that is machine randomly generated, and a hard level AI
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The random single player hard level
	 */
	public static Level getRandomSinglePlayerHard(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			Board board = getRandomBoard();
			level.setBoard(board);
		}

		// Name and title
		level.setName("randomSinglePlayerHard");
		level.setTitle("Random 1-Player (Hard)");
		level.setDescription("A randomly generated\nsingle player level\nagainst a hard AI.");

		// Game end logic
		level.setGameOverChecker(new SinglePlayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.AI_3, getHardAI());

		// Unique level properties
		level.setRandom(true);

		level.setNextLevelName("randomSinglePlayerHard");
		level.setWinSubMessage("Tap for another random level...");
		level.setLoseSubMessage("Tap for another random level...");

		return level;
	}

	/**
	 * Gets the random two player level
	 * This has a board that is machine randomly generated and may include an AI player
	 *
	 * @param includeBoard Whether the level should contain the relevant Game Board
	 * @return The random two player level
	 */
	public static Level getRandomTwoPlayer(Boolean includeBoard)
	{
		Level level = getNewLevel();

		// Only add the board if requested (most levels don't need boards added straight away)
		if (includeBoard)
		{
			Board board = getRandomBoard();
			level.setBoard(board);
		}

		// Name and title
		level.setName("randomTwoPlayer");
		level.setTitle("Random 2-Player");
		level.setDescription("A randomly generated\ntwo player level.\nMay include AI\nplayers as well!");

		// Game end logic
		level.setGameOverChecker(new MultiplayerGameOverChecker(level));

		// Users
		level.addPlayer(Player.PLAYER_1, null);
		level.addPlayer(Player.PLAYER_2, null);

		// Unique level properties
		level.setRandom(true);

		level.setNextLevelName("randomTwoPlayer");
		level.setWinSubMessage("Tap for another random level...");
		level.setLoseSubMessage("Tap for another random level...");

		// Add an AI player with small random probability
		if (Rand.nextFloat(1) < 0.25f)
		{
			// AI_1 joins when the first draw is under 0.25. AI_2 is drawn only inside this branch,
			// so it never appears without AI_1. If Rand.nextFloat(1) is uniform on [0, 1), that is
			// 1 in 4 for at least one AI and 1 in 16 for both. The draw also happens when the
			// level is built for a list without a board.
			level.addPlayer(Player.AI_1, getHardAI());

			// ... and potentially two
			if (Rand.nextFloat(1) < 0.25f)
				level.addPlayer(Player.AI_2, getHardAI());
		}

		return level;
	}

	/**
	 * Helper Method that generates a random board to work with.
	 *
	 * @return A randomly generated board
	 */
	protected static Board getRandomBoard()
	{
		Square[][] boardSquares;

		int[] dimensions = new int[2];

		// Work out width and height
		int width = Rand.nextInt(3) + 4;
		// Given Rand.nextInt(n) returns 0..n-1, width is 4 to 6 and height is 4 to 7.
		int height = Rand.nextInt(4) + 4;
		// sizeFactor divides the cell count by 42, which is 6 x 7, the largest board here. It runs
		// from 16/42 ≈ 0.38 on a 4x4 board to exactly 1.0 on a 6x7 board.
		dimensions[0] = width;
		dimensions[1] = height;

		// Calculate a size factor (affects the probability of different weird square types appearing)
		float sizeFactor = (width * height) / 42f;

		// Array.newInstance with {width, height} creates a Square[width][height], indexed [x][y]
		// like the hand-built levels. Null means "not yet assigned". Every later step fills only
		// null cells, so earlier steps win any overlap.
		boardSquares = (Square[][]) Array.newInstance(Square.class, dimensions);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				boardSquares[x][y] = null;

		// Generate nibbles from random edges to erode the rectangular size
		int nibbleCount = Rand.nextInt(width * height) / 2 + (width + height) / 4;
		// Example for a 5x6 board: Rand.nextInt(30) / 2 gives 0 to 14, plus (5 + 6) / 4 = 2, so 2
		// to 16 attempts. Attempts can add nothing, so the number of holes can be lower.
		for (int i = 0; i < nibbleCount; i++)
		{
			int side = Rand.nextInt(4);
			// Side 0 is the left edge. The walk goes inward along row y, past cells already
			// nibbled, but only while x < width / 2 - 1. For width 4 that is column 0 only; for
			// width 6 it is columns 0 and 1.
			if (side == 0)
			{
				int y = Rand.nextInt(height);
				for (int x = 0; x < width / 2 - 1; x++)
				{
					if (boardSquares[x][y] == null)
					{
						// The attempt is dropped if the next cell inward, diagonally above or
						// below, is already a NullSquare. Indexing stays in range because x + 1 <
						// width / 2 in this loop.
						if ((y > 0 && boardSquares[x + 1][y - 1] != null) || (y < height - 1 && boardSquares[x + 1][y + 1] != null))
							break;

						boardSquares[x][y] = new NullSquare();
						// This break ends the walk at the first unassigned cell, whether or not
						// that cell was nibbled. Each attempt therefore adds at most one
						// NullSquare.
						break;
					}
				}
			}
			else if (side == 1)
			{
				int x = Rand.nextInt(width);
				// Side 1 is the top edge, limited to y < height / 2 - 1. For example, height 7
				// allows rows 0 and 1.
				for (int y = 0; y < height / 2 - 1; y++)
				{
					if (boardSquares[x][y] == null)
					{
						if ((x > 0 && boardSquares[x - 1][y + 1] != null) || (x < width - 1 && boardSquares[x + 1][y + 1] != null))
							break;

						boardSquares[x][y] = new NullSquare();
						break;
					}
				}
			}
			else if (side == 2)
			{
				int y = Rand.nextInt(height);
				// Side 2 is the right edge, limited to x > width / 2. Width 5 allows columns 4 and
				// 3, while the left side allows only column 0, so odd widths are eroded unevenly.
				for (int x = width - 1; x > width / 2; x--)
				{
					if (boardSquares[x][y] == null)
					{
						if ((y > 0 && boardSquares[x - 1][y - 1] != null) || (y < height - 1 && boardSquares[x - 1][y + 1] != null))
							break;

						boardSquares[x][y] = new NullSquare();
						break;
					}
				}
			}
			else if (side == 3)
			{
				int x = Rand.nextInt(width);
				// Side 3 is the bottom edge, limited to y > height / 2. Height 7 allows rows 6, 5
				// and 4; height 4 allows row 3 only.
				for (int y = height - 1; y > height / 2; y--)
				{
					if (boardSquares[x][y] == null)
					{
						if ((x > 0 && boardSquares[x - 1][y - 1] != null) || (x < width - 1 && boardSquares[x + 1][y - 1] != null))
							break;

						boardSquares[x][y] = new NullSquare();
						break;
					}
				}
			}
		}

		// Add golden nuclei squares
		for (int i = 0; i < 2; i++)
		{
			// If Rand.nextFloat(2) is uniform on [0, 2), each of the two tries succeeds with
			// chance sizeFactor / 2, which is 0.5 on a 6x7 board. A try that lands on a cell
			// already assigned, including a nibbled hole, is simply lost.
			if (Rand.nextFloat(2) < sizeFactor)
			{
				int x = Rand.nextInt(width);
				int y = Rand.nextInt(height);
				if (boardSquares[x][y] == null)
					boardSquares[x][y] = new GoldenSquare();
			}
		}

		// Add antimatter squares
		for (int i = 0; i < 3; i++)
		{
			// Three tries, each at chance sizeFactor / 1.5 under the same assumption. Each placed
			// square gets 1 or 2 antimatter nuclei.
			if (Rand.nextFloat(1.5f) < sizeFactor)
			{
				int x = Rand.nextInt(width);
				int y = Rand.nextInt(height);
				if (boardSquares[x][y] == null)
				{
					boardSquares[x][y] = new AntimatterSquare();
					boardSquares[x][y].setOwner(Player.ANTIMATTER);
					boardSquares[x][y].setNucleiCount(Rand.nextInt(2) + 1);
				}
			}
		}

		// Add neutral squares
		for (int i = 0; i < 4; i++)
		{
			// Four tries at sizeFactor / 1.5. Each placed square gets 1 to 3 neutral nuclei.
			if (Rand.nextFloat(1.5f) < sizeFactor)
			{
				int x = Rand.nextInt(width);
				int y = Rand.nextInt(height);
				if (boardSquares[x][y] == null)
				{
					boardSquares[x][y] = new NormalSquare();
					boardSquares[x][y].setOwner(Player.NEUTRAL);
					boardSquares[x][y].setNucleiCount(Rand.nextInt(3) + 1);
				}
			}
		}

		// Add black hole squares
		for (int i = 0; i < 2; i++)
		{
			// Two tries at sizeFactor / 2, as for golden squares.
			if (Rand.nextFloat(2) < sizeFactor)
			{
				int x = Rand.nextInt(width);
				int y = Rand.nextInt(height);
				if (boardSquares[x][y] == null)
					boardSquares[x][y] = new BlackHoleSquare();
			}
		}

		// Add broken squares
		for (int i = 0; i < 4; i++)
		{
			// Four tries at sizeFactor / 1.25, which is 0.8 per try on a 6x7 board.
			if (Rand.nextFloat(1.25f) < sizeFactor)
			{
				int x = Rand.nextInt(width);
				int y = Rand.nextInt(height);
				if (boardSquares[x][y] == null)
				{
					boardSquares[x][y] = new BrokenSquare();

					// ... occasionally give the broken square some neutral nuclei
					if (Rand.nextFloat(1) < 0.2f)
					{
						// About one broken square in five, on the same uniform assumption, also
						// gets 1 to 3 neutral nuclei.
						boardSquares[x][y].setOwner(Player.NEUTRAL);
						boardSquares[x][y].setNucleiCount(Rand.nextInt(3) + 1);
					}
				}
			}
		}

		// Fill in the rest with normal square
		int nullCount = 0;
		// nullCount counts the cells still unassigned at this point, each of which becomes an
		// empty NormalSquare. It is not the number of NullSquare holes.
		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				if (boardSquares[x][y] == null)
				{
					nullCount++;
					boardSquares[x][y] = new NormalSquare();
				}
			}
		}

		// Ensure there are at least 2 empty normal squares
		while (nullCount < 2)
		{
			// Repeats until at least two empty normal squares exist. A random cell is replaced by
			// a fresh NormalSquare only if it is golden, black hole, broken, antimatter, or a
			// neutral-held NormalSquare. Any other cell is left as it is and another is drawn.
			int x = Rand.nextInt(width);
			int y = Rand.nextInt(height);
			if (boardSquares[x][y] instanceof GoldenSquare || boardSquares[x][y] instanceof BlackHoleSquare
					|| boardSquares[x][y] instanceof BrokenSquare || boardSquares[x][y] instanceof AntimatterSquare)
			{
				boardSquares[x][y] = new NormalSquare();
				nullCount++;
			}
			else if (boardSquares[x][y] instanceof NormalSquare
					&& boardSquares[x][y].getOwner() == Player.NEUTRAL)
			{
				boardSquares[x][y] = new NormalSquare();
				nullCount++;
			}
		}

		// By this point every cell is non-null, so the Board receives a fully populated grid.
		Board board = new Board(width, height, boardSquares);
		return board;
	}

	/**
	 * Get a new basic level including default properties
	 *
	 * @return The basic level
	 */
	protected static Level getNewLevel()
	{
		Level level = new Level();

		// Set delay based on AI difficulty
		int mediumDelay;
		// Reads getCurrentGamePreferences(), whereas the AI factories and the move limits read
		// GLOBAL_PREFERENCES.
		int difficulty = Preferences.getCurrentGamePreferences().getDifficulty();
		switch (difficulty)
		{
			case Preferences.DIFFICULTY_LOW:
				mediumDelay = 700;
				break;
			case Preferences.DIFFICULTY_MEDIUM:
				mediumDelay = 1000;
				break;
			case Preferences.DIFFICULTY_HIGH:
				mediumDelay = 1300;
				break;
			default:
				mediumDelay = 1000;
				break;
		}
		// The AI thinking limit grows with difficulty: 700, 1000, then 1300. An unrecognised
		// difficulty is treated as medium.
		level.setMaxAiThinkingTime(mediumDelay);

		return level;
	}

	/**
	 * Get a timed level including default properties.
	 * Timer length changes based on chosen AI difficulty.
	 *
	 * @return The timed level
	 */
	protected static Level getNewTimedLevel()
	{
		// Builds on getNewLevel, so the AI thinking limit is set as well.
		Level level = getNewLevel();

		// Set values based on AI difficulty
		int mediumDelay;
		int difficulty = Preferences.getCurrentGamePreferences().getDifficulty();
		switch (difficulty)
		{
			case Preferences.DIFFICULTY_LOW:
				mediumDelay = 4000;
				break;
			case Preferences.DIFFICULTY_MEDIUM:
				mediumDelay = 3000;
				break;
			case Preferences.DIFFICULTY_HIGH:
				mediumDelay = 2000;
				break;
			default:
				mediumDelay = 3000;
				break;
		}

		// The player's limit shrinks as difficulty rises: 4000, 3000, then 2000. An unrecognised
		// difficulty is treated as medium.
		level.setMaxPlayerThinkingTime(mediumDelay);
		return level;
	}

	/**
	 * Gets an AI of appropriate difficulty for this particular DifficultyLevel
	 *
	 * @return Appropriate level easy AI
	 */
	protected static AI getEasyAI()
	{
		// Difficulty is read when the Level is created, so an existing Level keeps its AIs if the
		// setting changes later. Low and unrecognised values give RandomAI. Medium and high give
		// FlawedCleverAI with 0.4 and 0.2.
		int difficulty = Preferences.GLOBAL_PREFERENCES.getDifficulty();
		AI ai;
		switch (difficulty)
		{
			case Preferences.DIFFICULTY_LOW:
				ai = new RandomAI();
				break;
			case Preferences.DIFFICULTY_MEDIUM:
				ai = new FlawedCleverAI(0.4f);
				break;
			case Preferences.DIFFICULTY_HIGH:
				ai = new FlawedCleverAI(0.2f);
				break;
			default:
				ai = new RandomAI();
				break;
		}
		return ai;
	}

	/**
	 * Gets an AI of appropriate difficulty for this particular DifficultyLevel
	 *
	 * @return Appropriate level medium AI
	 */
	protected static AI getMediumAI()
	{
		// Low gives FlawedCleverAI(0.2), medium gives FlawedCleverAI(0.1), and high gives
		// CleverAI. An unrecognised difficulty matches medium.
		int difficulty = Preferences.GLOBAL_PREFERENCES.getDifficulty();
		AI ai;
		switch (difficulty)
		{
			case Preferences.DIFFICULTY_LOW:
				ai = new FlawedCleverAI(0.2f);
				break;
			case Preferences.DIFFICULTY_MEDIUM:
				ai = new FlawedCleverAI(0.1f);
				break;
			case Preferences.DIFFICULTY_HIGH:
				ai = new CleverAI();
				break;
			default:
				ai = new FlawedCleverAI(0.1f);
				break;
		}
		return ai;
	}

	/**
	 * Gets an AI of appropriate difficulty for this particular DifficultyLevel
	 *
	 * @return Appropriate level hard AI
	 */
	protected static AI getHardAI()
	{
		// Low gives FlawedCleverAI(0.1), medium gives FlawedCleverAI(0.05), and high gives
		// CleverAI. An unrecognised difficulty matches medium.
		int difficulty = Preferences.GLOBAL_PREFERENCES.getDifficulty();
		AI ai;
		switch (difficulty)
		{
			case Preferences.DIFFICULTY_LOW:
				ai = new FlawedCleverAI(0.1f);
				break;
			case Preferences.DIFFICULTY_MEDIUM:
				ai = new FlawedCleverAI(0.05f);
				break;
			case Preferences.DIFFICULTY_HIGH:
				ai = new CleverAI();
				break;
			default:
				ai = new FlawedCleverAI(0.05f);
				break;
		}
		return ai;
	}

	/**
	 * Gets an AI of appropriate difficulty for this particular DifficultyLevel
	 *
	 * @return Appropriate level AI
	 */
	protected static AI getAI()
	{
		// Low gives FlawedCleverAI(0.3), medium gives FlawedCleverAI(0.1), and high gives
		// CleverAI. An unrecognised difficulty matches medium. In every factory, the
		// FlawedCleverAI argument only falls as difficulty rises.
		int difficulty = Preferences.GLOBAL_PREFERENCES.getDifficulty();
		AI ai;
		switch (difficulty)
		{
			case Preferences.DIFFICULTY_LOW:
				ai = new FlawedCleverAI(0.3f);
				break;
			case Preferences.DIFFICULTY_MEDIUM:
				ai = new FlawedCleverAI(0.1f);
				break;
			case Preferences.DIFFICULTY_HIGH:
				ai = new CleverAI();
				break;
			default:
				ai = new FlawedCleverAI(0.1f);
				break;
		}
		return ai;
	}
}
