/*
 * Holds a point in time either as an amount in a TimeUnit or as an Instant, converting lazily:
 * toInstant computes the Instant from amount and unit on first use, clamps it to Instant.MIN or
 * MAX, and caches it. Comparison uses raw amounts when both sides share a non-null unit, otherwise
 * Instants, with clamped values told apart by day counts and their remainders. toString renders
 * ISO-8601-style UTC text with years of any size and caches it. ofInstant builds the Instant-only
 * form, whose unit is null.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Objects;

import java.util.concurrent.TimeUnit;

public final class TimestampValue
  implements Comparable {
  public final long amount;
  public final TimeUnit unit;
  /**
   * Null until toInstant fills it for unit-based values; when unit is null it must be set, since
   * toInstant would switch on a null unit and toMillis reads it directly.
   */
  public Instant instant;
  /**
   * Filled by the first toString call and returned unchanged afterwards.
   */
  public String cachedString;

  public TimestampValue(
    long amount,
    TimeUnit unit,
    Instant instant) {
    this.amount = amount;
    this.unit = unit;
    this.instant = instant;
  }

  /**
   * Writes num as decimal digits from the radix place down, zero-padded: radix 1000 with 7 gives
   * 0007. num must be non-negative and below ten times radix.
   */
  public static void appendDigits(
    StringBuilder builder,
    int radix,
    int num) {
    while (radix > 0) {
      builder.append((char) ('0' + (num / radix)));
      num %= radix;
      radix /= 10;
    }
  }

  public static TimestampValue ofInstant(Instant instantRef) {
    Objects.requireNonNull(instantRef, "instant");
    return new TimestampValue(0L, (TimeUnit) null, instantRef);
  }

  /**
   * Saturates instead of overflowing: above limit gives Long.MAX_VALUE, below -limit
   * Long.MIN_VALUE. limit is Long.MAX_VALUE divided by factor, e.g. 106751991167300 for 86400.
   */
  public static long multiplyClamped(
    long value,
    long factor,
    long limit) {
    if (value > limit) {
      return Long.MAX_VALUE;
    } else {
      return value < -limit ? Long.MIN_VALUE : value * factor;
    }
  }

  public final int compareValues(TimestampValue other) {
    long amountRef = this.amount;
    TimeUnit unitRef = this.unit;
    TimeUnit unitRef2 = other.unit;

    // Same non-null unit: amounts compare directly, without the clamping in toInstant.
    if (unitRef != null && unitRef == unitRef2) {
      return Long.compare(amountRef, other.amount);
    }
    long epochSecond = this.toInstant().getEpochSecond();
    long otherEpochSecond = other.toInstant().getEpochSecond();
    int result = Long.compare(epochSecond, otherEpochSecond);

    if (result != 0) {
      return result;
    }
    result = Long.compare(this.toInstant().getNano(), other.toInstant().getNano());
    if (result != 0) {
      return result;
    }
    // Clamped instants are told apart by their original amounts.
    if (epochSecond == Instant.MAX.getEpochSecond() || epochSecond == Instant.MIN.getEpochSecond()) {
      // Both sides sit on the same clamp bound, so day counts decide; e.g. 10^15 and 2*10^15 DAYS
      // both clamp to Instant.MAX yet compare unequal here, and equal day counts fall back to
      // dayToNanos.
      long days = unitRef != null ? unitRef.toDays(amountRef) : this
        .toInstant()
        .getEpochSecond() / 86400L;
      long otherDays = unitRef2 != null ? unitRef2.toDays(other.amount) : other
        .toInstant()
        .getEpochSecond() / 86400L;

      return days == otherDays ? Long.compare(
        this.dayToNanos(days),
        other.dayToNanos(otherDays)) : Long.compare(days, otherDays);
    }

    return 0;
  }

  @Override
  public int compareTo(Object object) {
    return this.compareValues((TimestampValue) object);
  }

  @Override
  public boolean equals(Object object) {
    // Equality follows compareValues, so 60 SECONDS equals 1 MINUTES because both map to epoch
    // second 60; hashCode likewise uses toInstant.
    return object instanceof TimestampValue ? this.compareValues(
      (TimestampValue) object) == 0 : false;
  }

  /**
   * Nanoseconds by which this value exceeds v whole days, taken from the amount when a unit
   * exists, otherwise from the Instant's seconds.
   */
  public final long dayToNanos(long v) {
    TimeUnit timeUnit = TimeUnit.DAYS;
    TimeUnit unitRef = this.unit;

    if (unitRef != null) {
      return unitRef.toNanos(this.amount -
        unitRef.convert(v, timeUnit));
    }

    long seconds = this.toInstant().getEpochSecond() - timeUnit.toSeconds(v);

    return TimeUnit.SECONDS.toNanos(seconds);
  }


  public final long toMillis() {
    TimeUnit unitRef = this.unit;

    if (unitRef != null) {
      return unitRef.toMillis(amount);
    } else {
      long epochSecond = this.instant.getEpochSecond();
      int nano = this.instant.getNano();
      long millis = epochSecond * 1000L;

      // Guards epochSecond*1000 against overflow: the magnitude test skips the division for small
      // values, and an overflow saturates to Long.MIN_VALUE or MAX_VALUE by sign.
      if ((Math.abs(epochSecond) | 1000L) >>> 31 != 0L &&
        millis / 1000L != epochSecond) {
        return epochSecond < 0L ? Long.MIN_VALUE : Long.MAX_VALUE;
      }
      return millis + (nano / 1000000);
    }
  }

  @Override
  public int hashCode() {
    return toInstant().hashCode();
  }

  public final Instant toInstant() {
    Instant tempInstant = this.instant;

    if (tempInstant == null) {
      long epochSeconds = amount;
      long nano = 0L;

      int modResult = 0;

      // Sub-second units use floor division so negative amounts land on the earlier second with a
      // positive nano part; e.g. -1500 MILLISECONDS gives epochSeconds -2 and 500000000 nanos.
      switch (unit) {
        case NANOSECONDS:

          epochSeconds = (amount / 1000000000);

          if ((amount - (epochSeconds * 1000000000)) != 0L) {
            if (((amount ^ 1000000000L) >> 63 | 1L) < 0L) {
              --epochSeconds;
            }
          }

          nano = (amount % 1000000000);

          if (nano != 0L) {
            if (((amount ^ 1000000000L) >> 63 | 1L) < 0L) {
              nano += 1000000000L;
            }
          }

          modResult = ((int) nano);

          break;
        case MILLISECONDS:

          epochSeconds = (amount / 1000L);

          if ((amount - (epochSeconds * 1000L)) != 0L) {
            if (((amount ^ 1000L) >> 63 | 1L) < 0L) {
              --epochSeconds;
            }
          }

          nano = (amount % 1000L);

          if (nano != 0L) {
            if (((amount ^ 1000L) >> 63 | 1L) < 0L) {
              nano += 1000L;
            }
          }

          modResult = (int) nano * 1000000;
          break;

        // Coarser units multiply with saturation and leave the nano part at zero.
        case MINUTES:
          epochSeconds = multiplyClamped(amount, 60L, 153722867280912930L);
          break;
        case HOURS:
          epochSeconds = multiplyClamped(amount, 3600L, 2562047788015215L);
          break;
        case DAYS:
          epochSeconds = multiplyClamped(amount, 86400L, 106751991167300L);
          break;
        case SECONDS:
          break;
        case MICROSECONDS:

          epochSeconds = (amount / 1000000L);

          if ((amount - (epochSeconds * 1000000L)) != 0L) {
            if (((amount ^ 1000000L) >> 63 | 1L) < 0L) {
              --epochSeconds;
            }
          }

          nano = (amount % 1000000L);

          if (nano != 0L) {
            if (((amount ^ 1000000L) >> 63 | 1L) < 0L) {
              nano += 1000000L;
            }
          }

          modResult = (int) nano * 1000;

          break;
        default:
          Errors.fail("Unit not handled");
          return null;
      }

      // Results at or beyond Instant's range snap to MIN or MAX and are cached like any other.
      if (epochSeconds <= Instant.MIN.getEpochSecond()) {
        return instant = Instant.MIN;
      }

      if (epochSeconds >= Instant.MAX.getEpochSecond()) {
        return instant = Instant.MAX;
      }
      instant = Instant.ofEpochSecond(epochSeconds, modResult);
      tempInstant = instant;
    }
    return tempInstant;
  }

  @Override
  public String toString() {
    String strRef = this.cachedString;

    if (strRef == null) {
      long amount;
      int nano;

      // Seconds and coarser units convert amount straight to seconds, skipping Instant, so values
      // past Instant's range still print their own year.
      if (this.instant == null && this.unit.compareTo(TimeUnit.SECONDS) >= 0) {
        amount = unit.toSeconds(this.amount);
        nano = 0;
      } else {
        amount = this.toInstant().getEpochSecond();
        nano = this.toInstant().getNano();
      }

      long era;
      int year;
      LocalDateTime ldt;
      // Whole 10,000-year eras are split off so the rest fits LocalDateTime.
      if (amount >= -62167219200L) {
        // era is the floor of the shifted value over the span plus one, and the floor remainder is
        // mapped back into LocalDateTime's range; the XOR sign tests turn Java's truncating
        // division into floor division.
        long shifted = amount - 253402300800L;
        long quotient = shifted / 315569520000L;
        era = (shifted - 315569520000L * quotient != 0L && ((shifted ^ 315569520000L) >> 63 | 1L) < 0L
                ? quotient - 1L : quotient) + 1L;
        long remainder = shifted % 315569520000L;

        ldt = LocalDateTime.ofEpochSecond((remainder != 0L
                ? ((shifted ^ 315569520000L) >> 63 | 1L) > 0L ? remainder : remainder + 315569520000L
                : 0L) - 62167219200L, nano,
                ZoneOffset.UTC);
        year = ldt.getYear();

      } else {
        long shifted = amount + 62167219200L;
        era = shifted / 315569520000L;

        ldt = LocalDateTime.ofEpochSecond(shifted % 315569520000L - 62167219200L, nano,
                ZoneOffset.UTC);
        year = ldt.getYear();
      }

      // Years at or below zero drop by one more; e.g. year 0 prints as -0001 and -5 as -0006.
      int fullYear = (int) era * 10000 + year;
      if (fullYear <= 0) {
        --fullYear;
      }

      int nanoValue = ldt.getNano();
      StringBuilder builder = new StringBuilder(64);

      builder.append(fullYear >= 0 ? "" : "-");

      int absYear = Math.abs(fullYear);
      if (absYear < 10000) {
        appendDigits(builder, 1000, Math.abs(absYear));
      } else {
        builder.append(String.valueOf(absYear));
      }

      builder.append('-');
      appendDigits(builder, 10, ldt.getMonthValue());
      builder.append('-');
      appendDigits(builder, 10, ldt.getDayOfMonth());
      builder.append('T');
      appendDigits(builder, 10, ldt.getHour());
      builder.append(':');
      appendDigits(builder, 10, ldt.getMinute());
      builder.append(':');
      appendDigits(builder, 10, ldt.getSecond());

      // Trailing zeros of the fraction are dropped; e.g. 500000000 nanos prints .5 and 1230000
      // prints .00123.
      if (nanoValue != 0) {
        builder.append('.');
        int valAdjusted = 100000000;

        while (nanoValue % 10 == 0) {
          nanoValue /= 10;
          valAdjusted /= 10;
        }

        appendDigits(builder, valAdjusted, nanoValue);
      }
      builder.append('Z');

      strRef = builder.toString();

      this.cachedString = strRef;
    }
    return strRef;
  }
}
