package net.dalrira;

/** State of a horse race: open for bets, running, finished. */
public enum HorseMatchState {
	STATE_BETTING, STATE_RUNNING, STATE_COMPLETED
}
