import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PVector;

public class TwoHoursForTwoHours extends PApplet
{
  final int FRAME_WIDTH = 640;  //initialize the frame size
  final int FRAME_HEIGHT = 640;
  final float RESTART_TIME = 1;
  final float RESTART_TIME_TWO = 3;
  int lastMillis; //time marker used to get the actual time elapsed since last frame
  int typedCharacters; //the number of characters of "two hours" the user has typed correctly
  int score; //the number of times "two hours" has successfully been typed
  int mode; //0 - start screen, 1 - game running, 2 - score display at end, 3 - restarting from the score display
  /**
   * 2*60*60 = 7200 seconds.
   */
  int seconds = 2*60*60; // two hours in seconds
  float delta; //elapsed time since last frame, in seconds
  float currentAngle; //the rotation of the frame where we are currently drawing
  float restartTimer; //used to delay before switching to Two Hours in Two, after the delay has happened, we go from mode 3, to mode 1
  float restartTimerTwo; //used to delay before restarting Two Hours in Two, after the delay has happened, we go from mode 2, to mode 3
  float timer; //general timer we use to track how much time has passed, when this goes over 1 second, we decrement the time seconds by 1
  boolean ready; //flag that gets set to true when restartTimerTwo hits its threshold
  String[] fontList; //the list of fonts available on your computer
  char[] twoHoursCharArray = {'t','w','o',' ','h','o','u','r','s'}; //we use this array to check the user's key input against
  char[] filler = {'!','@','#','$','%','^','&','*','(',')','-','+'}; //represents any number of wrong characters a player can type
  ArrayList<TwoHourString> strings; // contains TwoHourString objects which are displayed each frame
  PFont officialFont; //the Courier font used for the score, the timer and the start and end screens
  
  public void setup()
  {
    frameRate(60); //force 60fps
    size(FRAME_WIDTH, FRAME_HEIGHT); //setup our window size
    fontList = PFont.list(); //this will populate our list of fonts installed on the computer, we will use this to render all our fonts
    strings = new ArrayList<TwoHourString>(); //create the ArrayList of TwoHour objects
    officialFont = loadFont("Courier-24.vlw"); // we'll use this font for the text plaintext and the headings/status bar
  }

  public void draw()
  {
    // On the first frame lastMillis is still 0, so delta is the whole time since the sketch
    // started.
    delta = (millis() - lastMillis)/1000.0f; //get actual time elapsed since last frame in seconds
    lastMillis = millis(); //remember this frame's time, so we can get the next delta

    background(0); //reset background to black each frame, so the text doesn't draw on top of itself

    if(mode == 1)//Two Hours in Two is currently running
    {
      for (TwoHourString string : strings) //display every string typed so far
      {
        string.display(); //all the work we need to display the object
      }
      
      //update the timer
      timer += delta;
      // Subtracting 1 rather than zeroing keeps the leftover fraction, e.g. 1.02 becomes 0.02 and
      // counts toward the next second.
      if(timer > 1)
      {
        seconds--; //decrement the global timer
        timer -= 1;
        if(seconds == 0) //if time's up, switch to the end score screen
        {
          mode = 2;
          // Clearing here means a restarted game begins with no strings on screen.
          strings = new ArrayList<TwoHourString>();
        }
      }
      fill(255);
      textFont(officialFont);
      text("Score: " + str(score), 12, 24);
      textAlign(CENTER, CENTER);
      text("Timer: " + str(seconds), 540,24);
      textAlign(LEFT, CENTER);
    }
    else if(mode == 0) //we are on the start screen
    {
      textFont(officialFont);
      textAlign(CENTER, CENTER);
      text("TWO HOURS IN TWO HOURS\n\nby Paper Lantern!\n\ntype 'Two Hours' as many times as possible\nin two hours\n\npress any key to begin",320,320);
    }
    else if(mode == 2 || mode == 3) //we are on the end screen, but may have a transition from mode 2 to mode 3 going on (we delay before allowing mode 3), this is done so people don't accidentally restart the game for another two hours right after they've finished
    {
      if(mode == 2) //we are in the early stages of mode 2 transitioning to 3, update the timer so we can see when it's ready to transition
      {
        restartTimerTwo += delta;
        if(restartTimerTwo >= RESTART_TIME_TWO) //after a given amount of time, we allow pushing a key to restart, by changing the ready flag
        {
          println("Ready");
          ready = true;
          // Resetting lets the timer count again; ready simply stays true.
          restartTimerTwo = 0;
        }
      }
      textFont(officialFont);
      textAlign(CENTER, CENTER);
      text("FINAL SCORE: " + str(score) + "\n\npress any key to try again",320,320);
      if(mode == 3) //a restart was requested, after RESTART_TIME seconds we go back to mode 1 with a fresh game
      {  
        restartTimer += delta;
        if(restartTimer >= RESTART_TIME)
        {
          mode = 1; //set the mode properly
          restartTimer = 0;
          restartTimerTwo = 0; //so the next end screen waits the whole delay again
          score = 0;
          seconds = 2*60*60;
          typedCharacters = 0;
        }
      }
    }
  }
  
  //basic keyboard input handling code
  public void keyPressed()
  {
    if(mode == 1 && keyCode != SHIFT) //user is currently playing Two Hours in Two, shift only makes a capital so it isn't typed
    {
      // A new string is started only at index 0, so every attempt, whether finished or failed,
      // gets its own string on screen.
      if(typedCharacters == 0) //we are about to type the first character in a new "two hours" attempt
      {
        strings.add(new TwoHourString(fontList)); //automatically creates a new TwoHourString object
      }

      //key handling routine
      if(Character.toLowerCase(key) == twoHoursCharArray[typedCharacters]) //character was inputted correctly, inputs are always checked in lowercase
      {
        strings.get(strings.size() - 1).addCharacter(key, typedCharacters); //automatically adds key to the last added TwoHourString, stored as typed, keeping its case
        typedCharacters++; //add a tick into the gutter
        // Resetting here keeps typedCharacters within the indices of twoHoursCharArray.
        if(typedCharacters == twoHoursCharArray.length) //if we've successfully typed "two hours" it's time to reset the proggie, so they can try again
        {
          score++; //keep track of the number of "two hours" the user has typed
          typedCharacters = 0; //reset the array iterator 
        }
      }
      else //character was inputted wrong! the user failed horrible and we must reset
      {
        // floor(random(12)) gives an index from 0 to 11.
        char c = filler[floor(random(filler.length))]; //pick a random wrong character from the list of possibilities
        // The wrong character lands at the current index, so a failed string shows the correct
        // prefix followed by one filler symbol.
        strings.get(strings.size()-1).addCharacter(c, typedCharacters); //add this wrong character to the last added TwoHourString
        typedCharacters = 0; //reset the array iterator
      }
    }
    else if(mode == 0) //we were on the start screen and pushed a key to transition to Two Hours in Two Hours
    {
      // score and seconds already hold their starting values from the field initialisers.
      mode = 1;
    }
    else if(mode == 2 && ready) //there has been enough delay and time for the player to reconsider restarting for another two hours, they've again pushed a key to restart
    {
      mode = 3; //we must transition to 3 as it is the required mode for switching into 1, the next time there is a mode switch
      ready = false; //reset so the next game has to wait for the delay again
    }
  }

  class TwoHourString
  {
    float angle; //the angle of rotation of this particular string
    /**
     * Nine slots, matching twoHoursCharArray, so every index addCharacter receives fits.
     */
    char[] typedLetters = { 
      ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '
    }; //empty string array that will populate the empty spaces with typed letters (including false ones)
    String[] fontList; //required for createFont()
    PVector pos; //the x and y location of this particular string

    TwoHourString(String[] fontList)
    {
      this.fontList = fontList;
      // Angle and position are fixed at creation, so a string stays in place while its colour and
      // font change every frame.
      angle = random(TWO_PI);
      pos = new PVector(random(FRAME_WIDTH), random(FRAME_HEIGHT));
    }

    public void display()
    {
      fill(random(255), random(255), random(255));
      translate(pos.x, pos.y);
      rotate(angle);
      String word = new String(typedLetters);
      // random(24) never reaches 24, so the size falls in [1, 25).
      PFont font = createFont(fontList[floor(random(fontList.length))], 1+random(24)); //pick a font from our font list, at a size anywhere from 1 to 25
      textFont(font);
      text(word, 0, 0);
      // Undo the rotation before the translation, the reverse of how they were applied, so the
      // next string and the score text start from the untransformed origin.
      rotate(-1 * angle);
      translate(-1*pos.x, -1*pos.y);
    }

    public void addCharacter(char c, int index)
    {
      typedLetters[index] = c;
    }
  }

  //this gives us the ability to use command-line arguments to initialize the window /usually/ determined automatically
  static public void main(String[] passedArgs)
  {
    // The sketch class name comes first; any passed arguments are appended after it.
    String[] appletArgs = new String[] { "TwoHoursForTwoHours" };
    if (passedArgs != null)
    {
      PApplet.main(concat(appletArgs, passedArgs));
    } else
    {
      PApplet.main(appletArgs);
    }
  }
}
