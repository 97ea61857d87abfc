package gq.chaosdev.chaosskulls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** Runs the plug-in from target/classes in the stand-in server, as its main does, and reads what it prints. */
class ChaosSkullsTest {
	/**
	 * JUnit gives each test a fresh directory, so a config.yml written by one test never reaches
	 * another, while runs within one test share it.
	 */
	@TempDir
	File dir;
	/**
	 * This collects every line the world, the players and the console print; run returns all of
	 * it, including earlier runs' output unless reset.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private Path config() {
		return dir.toPath().resolve("plugins/ChaosSkulls/config.yml");
	}

	/** Writes the lines into the data folder's config.yml (the bundled file stands behind it) and enables. */
	private StandinServer start(String config) throws Exception {
		// A null config writes nothing, so the plug-in sees whatever file is already there, backed
		// by the bundled config.yml.
		if (config != null) {
			Files.createDirectories(config().getParent());
			Files.write(config(), config.getBytes("UTF-8"));
		}
		// UTF-8 matches the decoding in run, so the § colour codes compare correctly; autoflush
		// makes each line visible at once.
		StandinServer server = new StandinServer(dir, new PrintStream(out, true, "UTF-8"));
		server.enable(new File("target/classes"));
		return server;
	}

	private String run(String config, String... lines) throws Exception {
		StandinServer server = start(config);
		for (String line : lines) {
			server.handle(line);
		}
		server.disable();
		return out.toString("UTF-8");
	}

	private static long count(String output, String part) {
		// A fragment is matched anywhere in a line, so a trailing \r from a Windows line separator
		// does not matter.
		return Arrays.stream(output.split("\n")).filter(l -> l.contains(part)).count();
	}

	@Test
	void enableWritesTheBundledConfigOnceAndSetsThePlugin() throws Exception {
		StandinServer server = new StandinServer(dir, new PrintStream(out));
		assertSame(server.enable(new File("target/classes")), ChaosSkulls.getPlugin());
		server.disable();
		assertNull(ChaosSkulls.getPlugin());
		// After the first enable, the data folder's file must be a byte-for-byte copy of the
		// bundled one.
		assertArrayEquals(Files.readAllBytes(new File("target/classes/config.yml").toPath()), Files.readAllBytes(config()));
		// This second enable finds a file already there and must leave the written "Pig: 7"
		// untouched.
		run("Pig: 7\n");
		assertEquals("Pig: 7\n", new String(Files.readAllBytes(config()), "UTF-8"));
	}

	@Test
	void mobHeadDropsOnlyForAPlayerKill() throws Exception {
		// The assertions expect a value of 100 to drop a head on every player kill; the kill
		// without a killer must drop nothing.
		String output = run("Pig: 100", "kill PIG", "kill PIG steve");
		assertEquals(1, count(output, "drop "));
		// Damage 3 is the PLAYER skull type, since the skull item's damage follows SkullType's
		// order.
		assertEquals(1, count(output, "drop 1 SKULL_ITEM:3 name=§ePig Skull lore=[] owner=MHF_Pig at "));
	}

	@Test
	void builtInHeadsHaveNoOwner() throws Exception {
		String output = run("Creeper: 100\nZombie: 100\nSkeleton: 100", "kill CREEPER steve", "kill ZOMBIE steve",
				"kill SKELETON steve");
		assertEquals(1, count(output, "drop 1 SKULL_ITEM:4 name=§eCreeper Skull lore=[] owner=null at "));
		assertEquals(1, count(output, "drop 1 SKULL_ITEM:2 name=§eZombie Skull lore=[] owner=null at "));
		assertEquals(1, count(output, "drop 1 SKULL_ITEM:0 name=§eSkeleton Skull lore=[] owner=null at "));
	}

	@Test
	void elderAndNormalGuardiansReadTheirOwnKeys() throws Exception {
		String output = run("ElderGuardian: 100\nGuardian: 0", "kill ELDER_GUARDIAN steve", "kill GUARDIAN steve");
		assertEquals(1, count(output, "drop "));
		assertEquals(1, count(output, "name=§eElder Guardian Skull lore=[] owner=MHF_EGuardian"));
		out.reset();
		output = run("ElderGuardian: 0\nGuardian: 100", "kill ELDER_GUARDIAN steve", "kill GUARDIAN steve");
		assertEquals(1, count(output, "drop "));
		assertEquals(1, count(output, "name=§eGuardian Skull lore=[] owner=MHF_Guardian"));
	}

	@Test
	void playerKillDropsTheHeadAndSetsMessageAndSign() throws Exception {
		// Stone reaches y 63, so y 64 is the first air block and the sign stands at the death
		// point itself.
		String output = run("Player: 100", "pvp alice bob 10 64 10");
		assertTrue(output.contains("drop 1 SKULL_ITEM:3 name=§ealice's Skull lore=[Taken by bob] owner=alice at 10.00 64.00 10.00"));
		assertTrue(output.contains("death message: §ealice was beheaded by bob"));
		assertTrue(output.contains("block 10 64 10 SIGN_POST alice / Murdered By / The One & Only / bob"));
	}

	@Test
	void graveSignStandsByTheRulesOfTheDeathPoint() throws Exception {
		// Trace: at 10 70 10 the highest column y is 64, so the sign goes down there; 20 60 20 is
		// an air pocket in stone; 30 64 30 is water; 40 60 40 is solid stone.
		String output = run("Player: 100", "pvp alice bob 10 70 10", "set 20 60 20 AIR", "pvp alice bob 20 60 20",
				"set 30 64 30 WATER", "pvp alice bob 30 64 30", "pvp alice bob 40 60 40");
		assertTrue(output.contains("block 10 64 10 SIGN_POST alice"), "in the air: on the ground below");
		assertTrue(output.contains("block 20 60 20 SIGN_POST alice"), "in a cave: at the death point");
		assertEquals(2, count(output, "SIGN_POST alice"), "none in water or inside stone");
	}

	@Test
	void settingsAndNodropTurnOffMessageAndSign() throws Exception {
		String output = run("Player: 100\nGraveSign: false", "pvp alice bob 10 64 10");
		assertTrue(output.contains("death message: §ealice was beheaded by bob"));
		assertEquals(0, count(output, "SIGN_POST"));
		out.reset();
		output = run("Player: 100\nDeathMessage: false", "pvp alice bob 10 64 10");
		assertTrue(output.contains("death message: alice was slain by bob"));
		assertEquals(1, count(output, "SIGN_POST alice"));
		out.reset();
		// The nodrop node must suppress the head, the sign and the new death message together.
		output = run("Player: 100", "perm alice chaos.skulls.nodrop", "pvp alice bob 10 64 10");
		assertEquals(0, count(output, "drop "));
		assertEquals(0, count(output, "SIGN_POST"));
		assertTrue(output.contains("death message: alice was slain by bob"));
	}

	@Test
	void brokenPlayerHeadKeepsItsOwnerAndName() throws Exception {
		// Head from /csget goes into the inventory, place turns the newest head into a skull block
		// with its owner, and break fires the break event.
		String output = run(null, "perm steve chaos.skulls.admin.get", "steve /csget MHF_Pig", "place steve 3 64 3",
				"break steve 3 64 3");
		assertTrue(output.contains("block 3 64 3 AIR"));
		assertEquals(1, count(output, "drop "));
		assertEquals(1, count(output, "drop 1 SKULL_ITEM:3 name=§ePig Skull lore=[] owner=MHF_Pig at "));
		out.reset();
		output = run(null, "perm steve chaos.skulls.admin.get", "steve /csget Notch", "place steve 3 64 3",
				"break steve 3 64 3", "steve /csget MHF_Pig", "place steve 4 64 4", "break steve 4 64 4 protected");
		assertEquals(1, count(output, "drop "));
		assertEquals(1, count(output, "drop 1 SKULL_ITEM:3 name=§eNotch's Skull lore=[] owner=Notch at "));
		assertEquals(0, count(output, "block 4 64 4 AIR"), "a break another plug-in cancelled leaves the head");
	}

	@Test
	void otherSkullsAndBlocksBreakAsUsual() throws Exception {
		// A skull made with set is a SKELETON skull with no owner, and 5 63 5 is the flat world's
		// default stone.
		String output = run(null, "set 3 64 3 SKULL", "break steve 3 64 3", "break steve 5 63 5");
		assertTrue(output.contains("drop 1 SKULL_ITEM:0 name=null lore=[] owner=null at "));
		assertTrue(output.contains("drop 1 STONE:0 name=null lore=[] at "));
	}

	@Test
	void chaosskullsShowsHelpOrUsage() throws Exception {
		String output = run(null, "steve /chaosskulls", "perm steve chaos.skulls.admin", "steve /chaosskulls");
		assertTrue(output.startsWith("[steve] /chaosskulls" + "\n"));
		assertTrue(output.contains("[steve] §4[Bonecraft]§8 - ChaosSkulls Version 1.2.1. Author: Tomblin of Bonecraft"));
		assertTrue(output.contains("[steve] §o/csreload§7 - Reload Config File."));
	}

	@Test
	void csreloadReadsTheFileAgain() throws Exception {
		StandinServer server = start("Pig: 100");
		// The file changes after enabling, so only a reload can make the plug-in see "Pig: 0".
		Files.write(config(), "Pig: 0".getBytes("UTF-8"));
		server.handle("steve /csreload");
		server.handle("perm steve chaos.skulls.admin.reload");
		server.handle("steve /csreload");
		// With "Pig: 0" now in effect, 300 player kills are expected to drop nothing.
		for (int i = 0; i < 300; i++) {
			server.handle("kill PIG steve");
		}
		String output = out.toString("UTF-8");
		assertTrue(output.startsWith("[steve] /csreload" + "\n"
				+ "[steve] §4[Bonecraft]§a ChaosSkulls configuration files successfully reloaded!"));
		assertEquals(0, count(output, "drop "));
	}

	@Test
	void csgetGivesTheHeadOrRefuses() throws Exception {
		// Both the missing argument and the two arguments must get the format reply, hence a count
		// of 2.
		String output = run(null, "steve /csget Notch", "perm steve chaos.skulls.admin.get", "steve /csget Notch",
				"steve /csget", "steve /csget a b");
		assertTrue(output.startsWith("[steve] §4[Bonecraft]§f You don't have permisson"));
		assertTrue(output.contains("steve gets 1 SKULL_ITEM:3 name=§eNotch's Skull lore=[] owner=Notch"));
		assertEquals(2, count(output, "[steve] §4[Bonecraft]§f Format is§7 /csget§o playername"));
	}

	@Test
	void consoleIsRefused() throws Exception {
		// A line that starts with "/" comes from the console, which is no Player.
		assertTrue(run(null, "/csget Notch").contains("[console] §4[Bonecraft]§f Can only be sent by a player!."));
	}
}
