/*
 * Builds a ten-question quiz for one category and hands it to MTApplication. Three pairs of static
 * maps, filled once in the static initializer, hold question text and a dash-separated answer
 * entry under the same ids 1 to 25. generateQuestion picks a random id range through
 * getQuestionRange and walks it in order. It splits each answer entry into four options plus the
 * correct answer and stores QuestionDataObject instances under 0-based keys. The finished map goes
 * to MTApplication.setQuestionList, so callers read the quiz there rather than from a return
 * value.
 */
package com.valnora.mind.teaser.util;

import android.util.Log;

import com.valnora.mind.teaser.MTApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * All members are static; within this class the maps are filled once in the static initializer and
 * only read afterwards.
 */
public class GenerateQuestions {
	
	// Answer entries hold four options followed by the correct answer, separated by '-'
	private static Map<Integer,String> inventionQuestion=null;
	/**
	 * Keyed by the same ids as inventionQuestion; generateQuestion looks both up with one id, so
	 * the two maps must cover the same ids.
	 */
	private static Map<Integer,String> inventionAnswer=null;
	
	/**
	 * Sports question text under ids 1 to 25, paired by id with sportsAndLeisureAnswer.
	 */
	private static Map<Integer,String> sportsAndLeisureQuestion=null;
	private static Map<Integer,String> sportsAndLeisureAnswer=null;
	
	/**
	 * Geography question text under ids 1 to 25, paired by id with worldGeographyAnswer.
	 */
	private static Map<Integer,String> worldGeographyQuestion=null;
	private static Map<Integer,String> worldGeographyAnswer=null;
	/**
	 * Each entry is "min-max" with both ends inclusive, and each spans ten ids inside 1..25; for
	 * example "6-15" gives ids 6 through 15. A range reaching past 25 would make the map lookups
	 * return null and the answer split throw, so new ranges must stay within the ids the maps
	 * hold. The text is split on '-', so it must hold exactly two integers.
	 */
	private static String[] questionRanges = {"1-10","11-20","16-25","6-15","8-17","14-23"};
	static {
		// Runs once, when the class is first initialized, so every map is filled before
		// getQuestionRange or generateQuestion can read it.
		inventionQuestion = new HashMap<Integer, String>();
		inventionQuestion.put(1, "Around 1750, the first glue patent was issued in which country for a glue made from fish?");
		inventionQuestion.put(2, "Who invented \"Air Conditioner\"?");
		inventionQuestion.put(3, "Who invented the first \"Answering Machine\"?");
		inventionQuestion.put(4, "Who invented the first \"Artificial Heart\"?");
		inventionQuestion.put(5, "Dee Horton and Lew Hewitt invented the sliding automatic door in __?");
		inventionQuestion.put(6, "The Barbie doll was invented in 1959 by ?");
		inventionQuestion.put(7, "Who invented and named the game of basketball in 1891?");
		inventionQuestion.put(8, "\"Coca-Cola\" was invented by whom in 1886?");
		inventionQuestion.put(9, "Who invented the compact disc in 1965?");
		inventionQuestion.put(10, "The crossword puzzle was invented by?");
		inventionQuestion.put(11, "Who invented the letter drop letter box in 1891?");
		inventionQuestion.put(12, "Who invented the polygraph or lie detector in 1921?");
		
		inventionQuestion.put(13, "Who built the first freely programmable computer?");
		inventionQuestion.put(14, "In 1769, the very first self-propelled road vehicle was invented by French mechanic called? ");
		inventionQuestion.put(15, "In 1814,Who created the first photographic image with a camera obscura?");
		inventionQuestion.put(16, "Who was an English military engineer and inventor who in 1698, patented the first crude steam engine?");
		inventionQuestion.put(17, "The first functional sewing machine was invented by which French tailor in 1830?");
		inventionQuestion.put(18, "The piano first known as the pianoforte was invented by?");
		inventionQuestion.put(19, "Potato chips were invented in?");
		inventionQuestion.put(20, "Who invented the telegraph?");
		inventionQuestion.put(21, "In 1873, Who invented a game called Sphairistikè (Greek for \"playing ball) or Tennis?");
		inventionQuestion.put(22, "In 1724, Who invented the first mercury thermometer?");
		inventionQuestion.put(23, "The first commercial coin-operated vending machine was introduced where in the early \t1880s?");
		inventionQuestion.put(24, "Volleyball was invented by Whom in 1895?");
		inventionQuestion.put(25, "The earliest washing \"machine\" the scrub board was invented in ?");
		
		// Each entry must split on '-' into at least five fields, so no option may itself contain
		// a dash. split keeps surrounding spaces, so a space next to a dash becomes part of the
		// option text.
		inventionAnswer = new HashMap<Integer, String>();
		
		// Splits into France, Britain, Germany, Italy as options 1 to 4, and Britain at index 4 as
		// the answer.
		inventionAnswer.put(1,"France-Britain-Germany-Italy-Britain");
		inventionAnswer.put(2,"George Westinghouse-Willis Carrier-Orville-Charles Proteus-Willis Carrier");
		inventionAnswer.put(3,"Kazuo Hashimoto-John William-Elliot Nathanson-Ricardo Lopez-Kazuo Hashimoto");
		inventionAnswer.put(4,"Ricardo Lopez-George Westinghouse-Earl Bonovich-Willem Kolff-Willem Kolff");
		inventionAnswer.put(5,"1955-1954-1963-1971-1954");
		inventionAnswer.put(6,"Elliot Nathanson-Joseph Woodland-Ruth Handler-Bartholdi Fountain-Ruth Handler");
		inventionAnswer.put(7,"Alexander Cartwright-Stephen Poplawski-Charles Richard-James Naismith-James Naismith");
		inventionAnswer.put(8,"John Pemberton-Robert Fulton's-Viktor Schauberger-Samuel Colt-John Pemberton");
		inventionAnswer.put(9,"Stephen Poplawski-James Russell-Willem Kolff-Dietrich Prinz-James Russell");
		inventionAnswer.put(10,"Seymour Cray-Ernest Lawrence-Arthur Wynne-Ralph Teetor-Arthur Wynne");
		inventionAnswer.put(11,"John Larson-Edwin Shoemaker-Philip Downing-James Fergason-Philip Downing");
		inventionAnswer.put(12,"Fredrick Walton-Giorgio Fischer-Bette Graham-John Larson-John Larson");
		inventionAnswer.put(13,"Walter Hunt-Konrad Zuse-Jacob Rabinow-Heinrich Rohrer-Konrad Zuse");
		inventionAnswer.put(14,"Richard Drew-Nicolas Joseph-Patsy Sherman-Wolf Hilbertz-Nicolas Joseph");
		inventionAnswer.put(15,"Joseph Niépce-Glenn Curtiss-Charles Grigg-Jan Matzeliger-Joseph Niépce");
		inventionAnswer.put(16,"Martha Coston-Thomas Savery-George Pullman-Betty James-Thomas Savery");
		inventionAnswer.put(17,"Barthelemy Thimonnier-Bill Bowerman-Phil Knight-Samuel Fahnestock-Barthelemy Thimonnier");
		inventionAnswer.put(18,"Edith Flanigen-Caleb Bradham-Andrew Moyer-Bartolomeo Cristofori-Bartolomeo Cristofori");
		inventionAnswer.put(19,"1843-1853-1862-1835-1853");
		inventionAnswer.put(20,"Roy Plunkett-John Emmett-Samuel Morse-Graham Durant-Samuel Morse");
		inventionAnswer.put(21,"Walter Wingfield-Andrew Alford-Thomas Adams-Howard Aiken-Walter Wingfield");
		inventionAnswer.put(22,"Virgie Ammons-Gabriel Fahrenheit-Mary Anderson-Virginia Apgar-Gabriel Fahrenheit");
		inventionAnswer.put(23,"Paris-London-New York-Calcutta-London");
		inventionAnswer.put(24,"Amanda Jones-Benjamin Rubin-William Morgan-John Presper-William Morgan");
		inventionAnswer.put(25,"1797-1798-1799-1780-1797");
		
		sportsAndLeisureQuestion = new HashMap<Integer, String>();
		
		sportsAndLeisureQuestion.put(1, "From which country does Samba dancing come?");
		sportsAndLeisureQuestion.put(2, "How many balls are on a snooker table at the start of play?");
		sportsAndLeisureQuestion.put(3, "What is the highest score that can be awarded by a figure-skating judge?");
		sportsAndLeisureQuestion.put(4, "What term is given to the person who studies one’s family tree?");
		sportsAndLeisureQuestion.put(5, "In golf, what term is given to completing a hole in two under par?");
		sportsAndLeisureQuestion.put(6, "How long in yards is a cricket pitch?");
		sportsAndLeisureQuestion.put(7, "Which athletics discipline was revolutionised by Dick Fosbury?");
		sportsAndLeisureQuestion.put(8, "In cycling, for what is BMX short?");
		sportsAndLeisureQuestion.put(9, "In which city does the American football team the 49ers play?");
		sportsAndLeisureQuestion.put(10, "What number is at the 9 o’clock position on a dartboard?");
		sportsAndLeisureQuestion.put(11, "Dave Brailsford is a successful British coach in which sport?");
		sportsAndLeisureQuestion.put(12, "What vegetable is used if a dish is cooked Florentine?");
		sportsAndLeisureQuestion.put(13, "In which Olympic sport are there Normal Hill and Large Hill events?");
		sportsAndLeisureQuestion.put(14, "Who holds the record for the highest scoring average per game in NBA basketball?");
		sportsAndLeisureQuestion.put(15, "What name is given to the art of shaping hedges and trees into shapes?");
		sportsAndLeisureQuestion.put(16, "What is campanology a study of?");
		sportsAndLeisureQuestion.put(17, "As well as skiing, which other sport takes place on a piste?");
		sportsAndLeisureQuestion.put(18, "What number shirt is worn by a fullback in rugby union?");
		sportsAndLeisureQuestion.put(19, "Walter Frederick Morrison invented the Pluto platter in 1948. How is this toy more commonly known?");
		sportsAndLeisureQuestion.put(20, "Which martial art takes its name from the Japanese for way of the sword ?");
		sportsAndLeisureQuestion.put(21, "If you were purling, what activity would you be doing?");
		sportsAndLeisureQuestion.put(22, "Where is the Yas Marina Motor Racing Circuit?");
		sportsAndLeisureQuestion.put(23, "In which sport is the Vince Lombardi Trophy awarded?");
		sportsAndLeisureQuestion.put(24, "How long is an Olympic rowing course?");
		sportsAndLeisureQuestion.put(25, "In Bridge, a Yarborough is a hand containing no card higher than what value?");
		
		sportsAndLeisureAnswer = new HashMap<Integer, String>();
		sportsAndLeisureAnswer.put(1, "Argentina-Brazil-Venezuela-Mexico-Brazil");
		sportsAndLeisureAnswer.put(2, "21-22-23-24-22");
		sportsAndLeisureAnswer.put(3, "6-7-8-9-6");
		// The space after the first dash stays in the second option, which reads " Dendrologist".
		sportsAndLeisureAnswer.put(4, "Geneticist- Dendrologist-Genealogist-Anthropologist-Genealogist");
		sportsAndLeisureAnswer.put(5, "Birdie-Worm Burner-Eagle-Zinger-Eagle");
		sportsAndLeisureAnswer.put(6, "21-22-23-24-22");
		sportsAndLeisureAnswer.put(7, "High Jump-Triple Jump-Pole Vault-Long Jump-High Jump");
		sportsAndLeisureAnswer.put(8, "Bicycle Motor Cross-Bicycle Moto Cross-Bicycle Mountain Cross-Bicycle Moto Excercise-Bicycle Moto Cross");
		sportsAndLeisureAnswer.put(9, "San Francisco-NewYork-New Orleans-Atlanta-San Francisco");
		sportsAndLeisureAnswer.put(10, "10-11-12-13-11");
		sportsAndLeisureAnswer.put(11, "Skating-Skiing-Cycling-Gymnastics-Cycling");
		sportsAndLeisureAnswer.put(12, "Spinach-Broccoli-Lettuce-Beans-Spinach");
		sportsAndLeisureAnswer.put(13, "Snow Boarding-Ski Jumping-Alpine Skiing-Freestyle Skiing-Ski Jumping");
		sportsAndLeisureAnswer.put(14, "Magic Johnson-Larry Bird-Karl Malone-Michael Jordon-Michael Jordon");
		sportsAndLeisureAnswer.put(15, "Bosquet-Pergola-Topiary-Statuary-Topiary");
		sportsAndLeisureAnswer.put(16, "Musical Instruments-Clocks-Bells-Clouds-Bells");
		sportsAndLeisureAnswer.put(17, "Judo-Boxing-Fencing-Skating-Fencing");
		sportsAndLeisureAnswer.put(18, "15-30-45-22-15");
		sportsAndLeisureAnswer.put(19, "Frisbee-Kite-Boomerang-Tinker Bell-Frisbee");
		sportsAndLeisureAnswer.put(20, "Jodo -Naginata-Kendo-Laido-Kendo");
		sportsAndLeisureAnswer.put(21, "Knitting-Weaving-Threading-Embroidering-Knitting");
		sportsAndLeisureAnswer.put(22, "Dubai-Sharjah-Abu Dhabi-Masqat-Abu Dhabi");
		sportsAndLeisureAnswer.put(23, "Basketball-Volleyball-Rugby-American Football-American Football");
		sportsAndLeisureAnswer.put(24, "1000m-1500m-2000m-2500m-2000m");
		sportsAndLeisureAnswer.put(25, "9-10-Ace-King-9");
		
		worldGeographyQuestion = new HashMap<Integer, String>();
		
		worldGeographyQuestion.put(1, "Onslow Bay and Pamlico Sound are found off the coast of which U.S. state?");
		worldGeographyQuestion.put(2, "Lake Balkhash, which means 'tussocks in a swamp,' is located in which country?");
		worldGeographyQuestion.put(3, "Which city is farthest south?");
		worldGeographyQuestion.put(4, "The Czech Republic's southern border is shared with which country?");
		worldGeographyQuestion.put(5, "The Faroe Islands are a territory of which country?");
		worldGeographyQuestion.put(6, "The most populous place called Constantine is found in which country?");
		worldGeographyQuestion.put(7, "Which city is not in the same time zone as New York City?");
		worldGeographyQuestion.put(8, "During which moon phase would most of the moon be visible from Earth?");
		worldGeographyQuestion.put(9, "Following India, which country leads the world in cattle population?");
		worldGeographyQuestion.put(10, "Which country leads the world in alcohol consumption per capita?");
		worldGeographyQuestion.put(11, "Athens is located in which Greek region?");
		worldGeographyQuestion.put(12, "According to the CIA World Factbook, which country's coastline is the world's longest,nearly four times that of second place Indonesia?");
		worldGeographyQuestion.put(13, "As of August 2011 which country has been visited most three times by President Barack Obama?");
		worldGeographyQuestion.put(14, "Which country lies on the north shore of the Gulf of Aden?");
		worldGeographyQuestion.put(15, "PL is the international car registration for which country?");
		worldGeographyQuestion.put(16, "What do the letters C G denote on an Ordnance Survey map?");
		worldGeographyQuestion.put(17, "Which sea lies between Australia and New Zealand?");
		worldGeographyQuestion.put(18, "How many emirates are there in the United Arab Emirates?");
		worldGeographyQuestion.put(19, "Which US state is nick-named the Empire State?");
		worldGeographyQuestion.put(20, "From which country do Proton cars come?");
		worldGeographyQuestion.put(21, "Of which republic are English, Malay, Mandarin Chinese and Tamil the four official languages?");
		// Same question and answer text as sports id 22.
		worldGeographyQuestion.put(22, "Where is the Yas Marina Motor Racing Circuit?");
		worldGeographyQuestion.put(23, "Which English city has more than 100 miles of canal?");
		worldGeographyQuestion.put(24, "In which city are the Petronas Towers, formerly the world’s highest building?");
		worldGeographyQuestion.put(25, "Gävleborg, Gotland and Uppsala are among the counties of which country?");
		
		worldGeographyAnswer = new HashMap<Integer, String>();
		worldGeographyAnswer.put(1, "Maine-Massachusetts-Georgia-North Carolina-North Carolina");
		worldGeographyAnswer.put(2, "Kazakhstan-Kyrgyzstan-Uzbekistan-Tajikistan-Kazakhstan");
		worldGeographyAnswer.put(3, "Krasnoyarsk-St.Petersburg-Moscow-Novosibirsk-Novosibirsk");
		worldGeographyAnswer.put(4, "Austria- Hungary-Croatia-Ukraine-Austria");
		worldGeographyAnswer.put(5, "Norway-Spain-Denmark-United Kingdom-Denmark");
		worldGeographyAnswer.put(6, "United Kingdom-Italy-Algeria-Turkey-Algeria");
		worldGeographyAnswer.put(7, "Santiago-Lima-Bogota-Miami-Santiago");
		worldGeographyAnswer.put(8, "New Moon-Gibbous Moon-Waning Crescent-First Quarter-Gibbous Moon");
		worldGeographyAnswer.put(9, "Brazil-China-United States-Argentina-Brazil");
		worldGeographyAnswer.put(10, "Estonia-Russia-Moldova-Hungary-Moldova");
		worldGeographyAnswer.put(11, "Peloponnese Peninsula-Attica Basin-Thessaly-Thrace-Attica Basin");
		worldGeographyAnswer.put(12, "Canada-Russia-Philippines-Japan-Canada");
		worldGeographyAnswer.put(13, "France-Canada-Afghanistan-United Kingdom-France");
		worldGeographyAnswer.put(14, "Saudi Arabia-Somalia-Oman-Yemen-Yemen");
		worldGeographyAnswer.put(15, "Poland-Peru-Philippines-Portugal-Poland");
		worldGeographyAnswer.put(16, "Canal Grid-Cattle Ground-Cattle Grid-Cows Grazing-Cattle Grid");
		worldGeographyAnswer.put(17, "Yellow Sea-Arabian Sea-Red Sea-Tasman Sea-Tasman Sea");
		worldGeographyAnswer.put(18, "5-6-7-8-7");
		worldGeographyAnswer.put(19, "Virginia-Kentucky-New York-Pennsylvania -New York");
		worldGeographyAnswer.put(20, "Malaysia-Singapore-South Korea-North Korea-Malaysia");
		worldGeographyAnswer.put(21, "Japan-Singapore-Thailand-Malaysia-Singapore");
		worldGeographyAnswer.put(22, "Dubai-Sharjah-Abu Dhabi-Masqat-Abu Dhabi");
		worldGeographyAnswer.put(23, "Leeds-Bradford-Bristol-Birmingham-Birmingham");
		worldGeographyAnswer.put(24, "Bangkok-Kuala Lumpur-Singapore-Taiwan-Kuala Lumpur");
		worldGeographyAnswer.put(25, "Scotland-Finland-Norway-Sweden-Sweden");
		
	}
	
	
	/**
	 * Picks one of questionRanges uniformly at random. A new Random is created on each call, and
	 * nextInt(length) yields 0 to 5 for the six entries.
	 */
	public static String getQuestionRange(){
		
		// Any of the ranges may be picked.
		int index = new Random().nextInt(questionRanges.length);
		// Writes the chosen range to the debug log under tag "Test"; the returned value does not
		// depend on it.
		Log.d("Test", "Rangesssss "+questionRanges[index]);
		return questionRanges[index];
	}
	
	/**
	 * Chooses a branch by comparing selectedcategory case-insensitively with the three
	 * MT_Constants names, so "sports" also matches; a null argument throws on the first
	 * comparison. When nothing matches, such as with the "-PLEASE SELECT-" placeholder, no branch
	 * runs and an empty map is still handed on. Each call draws its own range, so repeated calls
	 * may give different or overlapping question sets.
	 */
	public static void generateQuestion(String selectedcategory){
		String[] minMaxRange;
		// Built fresh on each call; keys are positions 0..9 in play order, while each question's
		// own map id goes into setIndex.
		Map<Integer,QuestionDataObject> questionList =new HashMap<Integer, QuestionDataObject>();
		if(selectedcategory.equalsIgnoreCase(MT_Constants.INVENTION)){
			minMaxRange = getQuestionRange().split("-"); 
			// With "16-25", minMaxRange is ["16","25"], so min is 16 and max is 25.
			int min = Integer.parseInt(minMaxRange[0]);
			int max = Integer.parseInt(minMaxRange[1]);
			// j counts positions from 0, independently of the map id i.
			int j=0;
			// The bound max+1 makes max inclusive: 16..25 yields ten questions stored under j =
			// 0..9.
			for(int i=min;i<max+1;i++){
				QuestionDataObject question = new QuestionDataObject();
				String questionText  = inventionQuestion.get(i);
				String answerEntry = inventionAnswer.get(i);
				// Fields 0 to 3 become the options and field 4 the answer. An entry with fewer
				// than five fields throws ArrayIndexOutOfBoundsException when read below, and
				// extra fields are ignored.
				String[] options = answerEntry.split("-");
				question.setIndex(i);
				question.setQuestion(questionText);
				question.setOption1(options[0]);
				question.setOption2(options[1]);
				question.setOption3(options[2]);
				question.setOption4(options[3]);
				// Only position decides which field is the answer: the fifth, after the four
				// options.
				question.setActualAnswer(options[4]);
				questionList.put(j, question);
				j++;
			}
		}else if(selectedcategory.equalsIgnoreCase(MT_Constants.SPORTS)){
			// Sports uses the same range table, and its maps also hold ids 1..25, so
			// every range resolves.
			minMaxRange = getQuestionRange().split("-"); 
			int min = Integer.parseInt(minMaxRange[0]);
			int max = Integer.parseInt(minMaxRange[1]);
			int j=0;
			// Same steps as the invention branch, reading the sports maps.
			for(int i=min;i<max+1;i++){
				QuestionDataObject question = new QuestionDataObject();
				String questionText  = sportsAndLeisureQuestion.get(i);
				String answerEntry = sportsAndLeisureAnswer.get(i);
				String[] options = answerEntry.split("-");
				question.setIndex(i);
				question.setQuestion(questionText);
				question.setOption1(options[0]);
				question.setOption2(options[1]);
				question.setOption3(options[2]);
				question.setOption4(options[3]);
				question.setActualAnswer(options[4]);
				questionList.put(j, question);
				j++;
			}
		}else if(selectedcategory.equalsIgnoreCase(MT_Constants.GEOGRAPHY)){
			// Same flow over the geography maps, with a range drawn independently of any earlier
			// call.
			minMaxRange = getQuestionRange().split("-"); 
			int min = Integer.parseInt(minMaxRange[0]);
			int max = Integer.parseInt(minMaxRange[1]);
			int j=0;
			for(int i=min;i<max+1;i++){
				QuestionDataObject question = new QuestionDataObject();
				String questionText  = worldGeographyQuestion.get(i);
				// For id 19 the fourth option comes out as "Pennsylvania " with a trailing space,
				// and the answer as "New York".
				String answerEntry = worldGeographyAnswer.get(i);
				String[] options = answerEntry.split("-");
				question.setIndex(i);
				question.setQuestion(questionText);
				question.setOption1(options[0]);
				question.setOption2(options[1]);
				question.setOption3(options[2]);
				question.setOption4(options[3]);
				question.setActualAnswer(options[4]);
				questionList.put(j, question);
				j++;
			}
		}
		// Reached after every branch, so the application-level list is set on each call, including
		// to an empty map when the category matched nothing.
		MTApplication.setQuestionList(questionList);
	}
	
}
