import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PGraphicsJava2D;

/**
 * One test for each job of the sketch. Frames run through Processing's own handleDraw(), so the
 * first one calls setup() for real; time passes by moving lastMillis back, never by waiting.
 */
public class TwoHoursForTwoHoursTest
{
  TwoHoursForTwoHours sketch;

  @Before
  public void startSketch()
  {
    sketch = new TwoHoursForTwoHours();
    sketch.g = new PGraphicsJava2D(); //an offscreen renderer, as no window holds the sketch
    sketch.g.setParent(sketch);
    sketch.g.setSize(640, 640);
    sketch.loop();
    sketch.handleDraw(); //the first frame runs setup()
  }

  void frameAfter(float seconds) //draws one frame the given time after the last one
  {
    sketch.lastMillis = sketch.millis() - PApplet.round(seconds * 1000);
    sketch.handleDraw();
  }

  void type(String keys) //presses each key as Processing hands it on, with shift before a capital
  {
    for (char c : keys.toCharArray())
    {
      if (Character.isUpperCase(c))
      {
        press((char) PApplet.CODED, PApplet.SHIFT);
      }
      press(c, Character.toUpperCase(c));
    }
  }

  void press(char key, int keyCode)
  {
    sketch.key = key;
    sketch.keyCode = keyCode;
    sketch.keyPressed();
  }

  String letters(int index)
  {
    return new String(sketch.strings.get(index).typedLetters);
  }

  @Test
  public void startShowsTheStartScreenInTheCourierFont()
  {
    assertEquals("Nimbus Mono PS", sketch.officialFont.getName()); //Courier-24.vlw
    assertEquals(24, sketch.officialFont.getSize());
    assertTrue(sketch.fontList.length > 0);
    assertEquals(0, sketch.mode);
    frameAfter(0.1f);
  }

  @Test
  public void anyKeyBeginsTheGameAndTheTimerCountsDownCarryingTheFraction()
  {
    type("x");
    assertEquals(1, sketch.mode);
    frameAfter(1.5f);
    assertEquals(7199, sketch.seconds);
    frameAfter(0.6f); //0.5 carried over makes this a second
    assertEquals(7198, sketch.seconds);
  }

  @Test
  public void typingTwoHoursScoresAndTheNextKeyOpensANewString()
  {
    type(" ");
    type("Two Hours");
    assertEquals(1, sketch.score);
    assertEquals(1, sketch.strings.size());
    assertEquals("Two Hours", letters(0));
    type("t");
    assertEquals(2, sketch.strings.size());
    frameAfter(0.1f);
  }

  @Test
  public void aWrongKeyEndsTheAttemptWithAFillerSymbol()
  {
    type(" ");
    type("tx");
    assertEquals(0, sketch.score);
    assertEquals(0, sketch.typedCharacters);
    String shown = letters(0);
    assertEquals('t', shown.charAt(0));
    assertTrue(new String(sketch.filler).indexOf(shown.charAt(1)) >= 0);
    assertEquals("       ", shown.substring(2));
  }

  @Test
  public void whenTimeIsUpTheEndScreenShowsAndTheStringsAreCleared()
  {
    type(" ");
    type("two hours");
    sketch.seconds = 1;
    frameAfter(1.5f);
    assertEquals(2, sketch.mode);
    assertEquals(0, sketch.strings.size());
    assertEquals(1, sketch.score);
    frameAfter(0.1f);
  }

  @Test
  public void playAgainWaitsThreeSecondsOnEveryEndScreenThenStartsAFreshGame()
  {
    type(" ");
    type("two hourstw");
    sketch.seconds = 1;
    frameAfter(1.5f);
    frameAfter(2);
    type("x");
    assertEquals(2, sketch.mode); //too early, nothing happens
    frameAfter(1.5f); //ready
    frameAfter(2.5f); //the player waits a while before pressing
    type("x");
    assertEquals(3, sketch.mode);
    frameAfter(1.5f);
    assertEquals(1, sketch.mode);
    assertEquals(0, sketch.score);
    assertEquals(7200, sketch.seconds);
    assertEquals(0, sketch.typedCharacters);
    assertEquals(0, sketch.strings.size());

    sketch.seconds = 1; //the next end screen waits the whole delay too
    frameAfter(1.5f);
    frameAfter(1);
    type("x");
    assertEquals(2, sketch.mode);
  }
}
